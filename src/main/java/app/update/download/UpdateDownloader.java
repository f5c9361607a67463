/*
 * Runs an in-app update. checkVersion posts the current version through the RequestCallback view,
 * and UpdateCheckCallback shows a prompt when the reply offers one. The prompt's click downloads
 * the APK with DownloadManager into the public Downloads folder as temp.apk. A ContentObserver
 * feeds progress to a ProgressDialog, and DownloadCompleteReceiver installs the finished file.
 * Call register before downloading and unregister afterwards. The downloading and cancelled flags,
 * downloadId and downloadManager are shared with the package's receiver and callback classes.
 */
package app.update.download;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.net.callback.RequestCallback;
import app.parse.VersionInfoParser;
import app.resources.StringRes;
import app.ui.base.BaseActivity;
import app.util.DialogUtils;
import app.util.DownloadUtils;
import app.util.PrefsHelper;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Apk下载.
 * 
 */
public class UpdateDownloader {
    
    /**
     * The URI is observed together with its descendants, so any change under it triggers
     * ProgressObserver.onChange.
     */
    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    
    private ProgressObserver observer;
    
    Context context;
    
    /**
     * Set true after enqueue and cleared by the completion receiver or cancel(); while true,
     * checkVersion returns early.
     */
    boolean downloading;
    
    /**
     * Set by cancel(). The next startDownload consumes it by clearing it and resetting the loading
     * state instead of downloading.
     */
    boolean cancelled;
    
    private BaseActivity.ResultListener callback = new UpdateCheckCallback(this);
    
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    
    private String apkUrl;
    
    DownloadManager downloadManager;
    
    RequestCallback updateView;
    
    private ProgressDialog progressDialog;
    
    private PrefsHelper prefs;
    
    private String packageName;
    
    /**
     * startDownload reads progress for this id before enqueueing, so at that point it still refers
     * to the previous download, or holds the default 0.
     */
    long downloadId;
    
    public UpdateDownloader(RequestCallback updateView, String packageName) {
        this.updateView = updateView;
        // The view's activity is the context used for dialogs, receivers, system services and the
        // package manager.
        this.context = updateView.getActivity();
        this.packageName = packageName;
    }

    private void setProgress(float progress) {
        // The fraction 0..1 is scaled to ProgressDialog's default 0..100 range and truncated; for
        // example, 0.375 sets 37.
        progressDialog.setProgress((int) (progress * 100));
    }

    /**
     * 显示更新提示
     * @param info
     */
    void showUpdateDialog(CheckVersionInfo info) {
        AlertDialog ad = DialogUtils.showConfirmDialog(context, context.getString(StringRes.update_message),
                context.getString(StringRes.dialog_title), context.getString(StringRes.update_button),
                new UpdateDialogClickListener(this, info), null, null, null);

        // Any positive return value reaches this method. Only 2 makes the prompt non-cancelable,
        // so back presses and outside taps cannot close it.
        if (info.getReturnValue() == 2) {
            ad.setCancelable(false);
        }
    }

    /**
     * 安装app
     * @param filePath
     */
    void installApk(final String filePath) {
        File apkFile = new File(filePath);
        // Installation stops and only the loading state is reset when the path is missing, is not
        // a regular file, or carries signatures that differ from the installed app's.
        if (!apkFile.exists() || !apkFile.isFile() || !hasInstalledAppSignature(apkFile)) {
            updateView.setLoading(true);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        // Android 7.0有所变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, packageName + ".fileProvider", apkFile);
        } else {
            // android 7.0之前的写法
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateView.getActivity().startActivity(intent);
    }
    
    private boolean hasInstalledAppSignature(File apkFile) {
        PackageManager pm = context.getPackageManager();
        // An archive with no readable signatures fails the check. The rest are compared as sets,
        // so their order does not matter.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                            .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the APK is treated as not matching.
            return false;
        }
    }

    /**
     * 关闭进度条
     */
    final void dismissProgress() {
        // A null or hidden dialog is left alone. cancel() also fires any cancel listener attached
        // to the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
    
    private String getDownloadedFilePath() {
        // 获取下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        try {
            if (c.moveToFirst()) {
                String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                Uri uri = Uri.parse(filePath);
                return DownloadUtils.getPathFromUri(context, uri);
            }
            return null;
        } finally {
            c.close();
        }
    }

    private float getDownloadProgress() {
        // 获取下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        try {
            if (c.moveToFirst()) {
                int sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int downloadedIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int size = c.getInt(sizeIndex);
                int downloaded = c.getInt(downloadedIndex);
                // For example, 3,000,000 of 12,000,000 bytes gives 0.25. DownloadManager reports a
                // total of -1 while the size is unknown, which gives a negative fraction, and a
                // total of 0 gives NaN or infinity.
                return (float) downloaded / size;
            }
            // With no row for the id, progress is 0, so startDownload enqueues a fresh download.
            return 0;
        } finally {
            c.close();
        }
    }

    /**
     * 显示下载进度条
     */
    private void showProgressDialog() {
        // The dialog is created once and reused. Each show resets it to 0 and makes it
        // non-cancelable, so only completion or failure closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setIndeterminate(false);
        progressDialog.setTitle(context.getString(StringRes.download_title));
        progressDialog.setMessage(context.getString(StringRes.downloading_tip));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    
    /**
     * 取消下载.
     */
    public void cancel() {
        // Without a DownloadManager no download was started, and nothing changes.
        // DownloadManager.remove deletes the download and its file, and cancelled then makes the
        // receiver and observer ignore later events.
        if (downloadManager != null) {
            downloadManager.remove(downloadId);
            cancelled = true;
            downloading = false;
        }
    }
    
    /**
     * 当前版本与服务器版本对比.
     * @param isShow
     */
    public void checkVersion(Object versionCode, Object versionName, boolean isShow) {
        // While a download runs, repeated calls send nothing.
        if (downloading) {
            return;
        }
        if (prefs == null) {
            prefs = new PrefsHelper(context);
        }
        UpdateRequest request = new UpdateRequest();
        request.context = context;
        request.requestType = StringRes.url_check_version;
        request.parser = new VersionInfoParser();
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("userId", prefs.getInt("user_id", 0));
        infoMap.put("versionCode", versionCode);
        infoMap.put("versionName", versionName);
        infoMap.put("type", "android");
        request.payload = new HashMap<>();
        // The payload holds a single "param" entry: a JSON string with userId (0 when unset),
        // versionCode, versionName and type.
        request.payload.put("param", JSON.toJSONString(infoMap));

        // isShow is passed for both of the view's boolean flags. The callback receives the parsed
        // CheckVersionInfo.
        this.updateView.startRequest(request, callback, isShow, isShow, HttpMethod.post);
    }

    /**
     * 下载apk.
     * @param url
     */
    public void startDownload(String url, long size) {
        // A pending cancel is consumed here. This call starts nothing and only resets the loading
        // state, so the next click downloads.
        if (cancelled) {
            cancelled = false;
            updateView.setLoading(true);
        } else if (DownloadUtils.isSdCardMounted() && DownloadUtils.getAvailableSpace() >= size) {
            apkUrl = url;
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            // The file name is fixed, so every download writes to the same temp.apk.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "temp.apk");

            // 检查一遍是否下载完毕
            float progress = getDownloadProgress();
            // A fraction of 1 or more for the previous id reuses that finished file instead of
            // downloading again.
            if (progress >= 1) {
                String filePath = getDownloadedFilePath();
                installApk(filePath);
            } else {
                downloadId = downloadManager.enqueue(request);
                showProgressDialog();
                // The flag is set only after the enqueue and the dialog are done. The completion
                // receiver or cancel() clears it.
                downloading = true;
            }
        } else {
            DownloadUtils.showToast(context, context.getString(StringRes.download_error_sdcard));
            updateView.setLoading(true);
        }
    }
    
    /**
     * 是否正在下载.
     * @return
     */
    public boolean isDownloading() {
        return downloading;
    }
    
    public void register() {
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Each register creates a new observer, so register and unregister must alternate for the
        // right observer to be removed.
        observer = new ProgressObserver(null);
        context.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
    }
    
    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException when register was not called first.
        context.unregisterReceiver(downloadReceiver);
        context.getContentResolver().unregisterContentObserver(observer);
    }
    
    class ProgressObserver extends ContentObserver {
        public ProgressObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            // This uses the same guard as the completion receiver: a manager exists, the view is
            // inactive, and no cancel is pending.
            if (downloadManager != null 
                    && !updateView.isActive()
                    && !cancelled) {
                float progress = getDownloadProgress();
                setProgress(progress);
            }
        }
    }
}
