/*
 * Startup screen that runs an app update check. On start it creates and registers an
 * UpdateDownloader once and asks for external storage read and write permission. The version check
 * runs as soon as both are held, either at once or in onPermissionResult. setLoading(true), also
 * called on refusal, queues message 0 on WelcomeHandler for two seconds later. onDestroy removes
 * that message and tears down the checker.
 */
package com.renvaza.vehicle.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import app.net.callback.RequestCallback;
import app.update.download.UpdateDownloader;
import app.ui.base.BaseActivity;
import app.util.DownloadUtils;

import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;
import com.renvaza.hsmpda.R;

public class WelcomeActivity extends BaseActivity implements RequestCallback {

    Context activityContext = this;
    private static final int REQUEST_EXTERNAL_STORAGE = 0;
    private UpdateDownloader updateChecker;
    private Handler handler = new WelcomeHandler(this);

    private void checkPermissionsAndUpdate() {
        // The checker is created only once, so repeated calls reuse the same registered instance.
        if (null == updateChecker) {
            updateChecker = new UpdateDownloader(this, "com.renvaza.hsmpda");
            updateChecker.register();
        }
        // The check runs here only when this call returns true. A grant that arrives later starts
        // it from onPermissionResult instead.
        if (requestPermissionsIfNeeded(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_EXTERNAL_STORAGE)) {
            updateChecker.checkVersion(24, "1.1.1", false);
        }
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending move to the next screen, cancels any running download and unregisters
        // the checker so neither outlives the screen.
        handler.removeMessages(0);
        if (null != updateChecker) {
            if (updateChecker.isDownloading()) updateChecker.cancel();
            updateChecker.unregister();
            updateChecker = null;
        }
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_welcome);
        checkPermissionsAndUpdate();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onVersionInfo(CheckVersionInfo versionInfo) {
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // Only true queues message 0, 2000 ms later. false leaves an already queued message in
            // place.
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Override
    public boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Both permissions must be granted, in the order they were requested. On refusal a
            // toast is shown and message 0 is still queued, so startup goes on without the version
            // check.
            if (permissions.length == 2 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                updateChecker.checkVersion(24, "1.1.1", false);
                return true;
            } else {
                DownloadUtils.showToast(activityContext, "权限获取失败！");
                setLoading(true);
            }
        }
        // false is returned for a refusal and for other request codes; true comes only after both
        // are granted.
        return false;
    }

    @Override
    public boolean isActive() {
        // Returns isFinishing directly, so it is true once the activity is finishing.
        return isFinishing();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
