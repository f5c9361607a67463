/*
 * Starts downloading the offered APK, using its URL and size, when the update dialog's button is
 * clicked and no download is running.
 */
package app.update.download;

import android.content.DialogInterface;

import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    
    final UpdateDownloader owner;
    
    final CheckVersionInfo info;

    UpdateDialogClickListener(UpdateDownloader owner, CheckVersionInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This guard stops a second tap from enqueuing a duplicate download.
        if (!owner.isDownloading()) {
            owner.startDownload(info.getUrl(), info.getSize());
        }
    }
}
