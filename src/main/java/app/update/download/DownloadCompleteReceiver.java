/*
 * Handles the system download-complete broadcast for an UpdateDownloader, reading and writing that
 * object's package-private fields directly. It acts only when a DownloadManager exists, the
 * owner's view reports inactive, and no cancel is pending. It then clears the downloading flag and
 * looks up the owner's download id. Finally it either installs the APK or closes the progress
 * dialog and toasts a download error.
 */
package app.update.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.resources.StringRes;
import app.util.DownloadUtils;

class DownloadCompleteReceiver extends BroadcastReceiver {
    
    final UpdateDownloader owner;

    DownloadCompleteReceiver(UpdateDownloader owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner.downloadManager != null 
                && !owner.updateView.isActive()
                && !owner.cancelled) {
            String action = intent.getAction();
            // UpdateDownloader.register filters for this action only, and this check also keeps
            // out any other intent.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // The flag is cleared before the query, so a later checkVersion can proceed even
                // when this download failed.
                owner.downloading = false;

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(owner.downloadId);
                Cursor c = owner.downloadManager.query(query);
                // An empty cursor, such as one for a removed download, ends handling here and
                // leaves the progress dialog as it is.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // Installation runs only with a local URI, a mounted card, and an APK that
                        // DownloadUtils accepts; otherwise the download counts as failed.
                        String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        
                        // COLUMN_LOCAL_URI can be null; in that case the null path goes straight
                        // to DownloadUtils.isApkValid.
                        if (filePath != null) {
                            Uri uri = Uri.parse(filePath);
                            filePath = DownloadUtils.getPathFromUri(owner.context, uri);
                        }
                        if (DownloadUtils.isSdCardMounted() 
                                && DownloadUtils.isApkValid(filePath)) {
                            owner.dismissProgress();
                            owner.installApk(filePath);
                        } else {
                            owner.dismissProgress();
                            DownloadUtils.showToast(owner.context, owner.context.getString(StringRes.download_error));
                        }
                    } else {
                        owner.dismissProgress();
                        DownloadUtils.showToast(owner.context, owner.context.getString(StringRes.download_error));
                    }
                }
                // The cursor is closed after both the found and the empty case.
                c.close();
            }
        }
    }
}
