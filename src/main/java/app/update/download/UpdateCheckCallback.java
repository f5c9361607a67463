package app.update.download;

import app.ui.base.BaseActivity;

import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;

/**
 * A positive returnValue offers the update. Anything else, a failed call, or a null info only
 * calls setLoading(true).
 */
class UpdateCheckCallback implements BaseActivity.ResultListener<CheckVersionInfo> {

    final UpdateDownloader owner;

    UpdateCheckCallback(UpdateDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CheckVersionInfo info, boolean isOk) {
        if (isOk && info != null) {
            if (info.getReturnValue() > 0) {
                owner.showUpdateDialog(info);
            }

            // Runs for every successful result, after the dialog is shown when one is, and before
            // the setLoading(true) of an answer that offers no update.
            owner.updateView.onVersionInfo(info);
            if (info.getReturnValue() <= 0) {
                owner.updateView.setLoading(true);
            }
        } else {
            owner.updateView.setLoading(true);
        }
    }

    @Override
    public void onLoading(boolean isLoading) {
    }
}
