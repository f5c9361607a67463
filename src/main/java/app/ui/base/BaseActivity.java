/*
 * Base activity that runs a fixed init sequence in onCreate, tracks runtime permission prompts by
 * request code and drives HTTP calls through HttpUtils. startRequest optionally shows a progress
 * dialog and passes a ResultHandler to HttpUtils. The response listeners post numbered messages to
 * that handler, and handleMessage dismisses the dialog, ends loading, shows errors and calls the
 * ResultListener. After onDestroy the destroyed flag makes the handler drop every later message.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import app.model.RequestHolder;
import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.resources.StringRes;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.DownloadUtils;
import app.util.HttpUtils;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import stats.StatsAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{
    protected Context context;
    protected ActionBar actionBar;
    /**
     * Holds the originally requested arrays, keyed by request code, while a system prompt for that
     * code is outstanding. It is created only when the first real prompt is needed.
     */
    private SparseArray<String[]> pendingPermissions;
    /**
     * Set in onDestroy and read by ResultHandler, so replies that arrive after destruction are
     * ignored.
     */
    private boolean destroyed = false;
    private Context activityContext = this;
    private AppConfig appConfig = AppConfig.getInstance();
    protected ProgressDialog progressDialog;

    /**
     * Non-static, so it can read destroyed and the activity's resources. The no-argument Handler
     * constructor binds it to the calling thread's Looper, so startRequest must run on a thread
     * that has one, such as the main thread.
     */
    public class ResultHandler extends Handler {
        private ResultListener listener;
        private Context context;
        private RequestHolder request;
        private final boolean showLoading;
        private final boolean showToast;

        public ResultHandler(Context context, ResultListener listener,
                             RequestHolder request, boolean  showLoading, boolean showToast) {
            super();
            this.context = context;
            this.listener = listener;
            this.request = request;
            this.showLoading = showLoading;
            this.showToast = showToast;
        }

        @Override
        public void handleMessage(final Message msg) {
            if (destroyed) {
                return;
            }

            // Only dismisses a dialog when this request asked for one.
            if(showLoading) {
               dismissProgress();
            }

            // Called before the switch, so every handled code, including 3, 4 and unknown ones,
            // ends the loading state.
            listener.onLoading(true);
            switch (msg.what) {
                // Codes 0, 1 and 2 come from the listeners in app.util. Code 1 carries the parsed
                // body.
                case 1:
                    // 请求成功
                    listener.onResult(msg.obj, true);
                    return;
                // Carries a VolleyError, including the ParseError produced for an unparsable body.
                // Known error types map to localized text; any other error shows its own message.
                case 2:
                    // 网络请求出错
                    if(showToast) {
                        VolleyError e = (VolleyError) msg.obj;
                        String error = null;
                        if (e != null) {
                            if (e instanceof TimeoutError) {
                                error = getResources().getString(StringRes.time_out);
                            } else if (e instanceof ServerError) {
                                error = getResources().getString(StringRes.service_error);
                            }else if (e instanceof NetworkError) {
                                error = getResources().getString(StringRes.net_error);
                            }else{
                                error = e.getMessage();
                            }
                            DialogUtils.showMessageDialog(context, error);
                        }
                    }
                    // Codes 2 and 0 break out to the shared failure callback below, so
                    // onResult(null, false) runs even when no message was shown.
                    break;
                case 0:
                    // 服务器返回的错误信息
                    if(msg.obj != null && showToast) {
                        String message = msg.obj.toString();
                        DownloadUtils.showMessage(context, message);
                    }
                    break;
                // Codes 3 and 4 return without calling onResult, so for them the listener only
                // receives onLoading(true).
                case 3:
                    if(showToast) {
                        DialogUtils.showMessageDialog(context, getResources().getString(StringRes.time_out));
                    }
                    return;
                case 4:
                    if(showToast && msg.obj != null) {
                        DialogUtils.showMessageDialog(context, msg.obj.toString());
                    }
                    return;
                default:
                    return;
            }
            // 执行回调函数
            listener.onResult(null, false);
        }

    }

    /**
     * Receives onLoading(false) when a request starts and onLoading(true) when it ends. On success
     * onResult gets the parsed value with true, and on failure null with false.
     */
    public interface ResultListener<T>  {
        public void onResult(T result, boolean success);
        public void onLoading(boolean isFinish);
    }

    /**
     * Returns null below Android 6.0 or when everything is already granted. Otherwise it returns
     * only the denied permissions, in input order.
     */
    private String[] getDeniedPermissions(final String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        List<String> denied = new ArrayList<>();
        for (String
            permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return null;
        } else {
            String[] deniedPermissions = new String[denied.size()];
            denied.toArray(deniedPermissions);
            return deniedPermissions;
        }
    }

    /**
     * Returns true when there is nothing to ask for: pre-6.0, null or empty input, or everything
     * already granted. Otherwise it returns false, either after prompting for the denied subset
     * or, if this requestCode is already pending, without prompting again.
     */
    public boolean requestPermissionsIfNeeded(final String[] permissions,
                                              final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        String[] deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions == null || deniedPermissions.length == 0) {
            return true;
        }
        if (pendingPermissions == null) {
            pendingPermissions = new SparseArray<>();
        } else if (pendingPermissions.indexOfKey(requestCode) >= 0) {
            return false;
        }
        requestPermissions(deniedPermissions, requestCode);
        pendingPermissions.put(requestCode, permissions);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        if (pendingPermissions.indexOfKey(requestCode) < 0) {
            return;
        }
        // The pending entry is cleared only when onPermissionResult returns true. If it returns
        // false, the code stays pending and later requests with that code return false without a
        // prompt.
        if (onPermissionResult(requestCode, permissions, grantResults)) {
            pendingPermissions.remove(requestCode);
        }
    }

    public boolean onPermissionResult(final int requestCode,
                                      final String[] permissions, final int[] grantResults) {
        return true;
    }

    public void showProgress(){
        progressDialog = DialogUtils.showProgress(activityContext, progressDialog);
    }

    public void dismissProgress(){
        DialogUtils.dismissProgress(progressDialog);
    }

    protected abstract void initArgs();
    protected abstract void initLayout();
    protected abstract void initEvents();
    protected abstract void initData();
    protected abstract void onViewClicked(View v);

    /**
     * The window feature is requested first because Android requires features to be requested
     * before content is added. The four hooks then run in this fixed order, so each can rely on
     * what the earlier ones set up.
     */
    protected void initActivity(){
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        context = this.getApplicationContext();
        actionBar = this.getSupportActionBar();

        initArgs();
    	initLayout();
        initEvents();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsAgent.onPause(activityContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(activityContext);
    }

    public void setDisplayHomeAsUpEnabled(Boolean state) {
        actionBar.setDisplayHomeAsUpEnabled(state);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so any reply handled from here on is dropped by
        // ResultHandler.
        destroyed = true;
        super.onDestroy();
    }

    public void fetchData(UpdateRequest request, ResultListener listener, boolean isShowWaiting, HttpMethod method) {
        startRequest(request, listener,  isShowWaiting, true , method);
    }

    public void startRequest(UpdateRequest request, ResultListener listener , boolean  showWait, boolean showToast, HttpMethod method) {
        // Sent before the network check, so both paths give a start signal. It is matched by
        // onLoading(true) in ResultHandler or in the offline branch.
        listener.onLoading(false);
        if (HttpUtils.isNetworkAvailable(activityContext)) {
            if(showWait) {
                showProgress();
            }
            //执行查询
            ResultHandler handler = new ResultHandler(activityContext, listener, request, showWait, showToast);
            switch (method) {
                case post:
                    HttpUtils.sendPostRequest(request, handler);
                    break;

                case get:
                    HttpUtils.sendGetRequest(request, handler);
                    break;
            }

        } else {
            // Offline, the listener gets the same finish-then-failure sequence as a failed request
            // and nothing is queued. The network-error text is shown whatever showToast says.
            listener.onLoading(true);
            listener.onResult(null, false);
            DownloadUtils.showMessage(activityContext, getString(StringRes.net_error));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }
}
