/*
 * Turns the login response into the next screen. When the request succeeds and the returned user
 * id is positive, it caches the user in the session and records the id for reporting. It then
 * queues message 1001 to bind the push alias (user id) and tags (user type), opens the main screen
 * and closes login. A failed request and a non-positive id each show their own error dialog.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Bundle;
import android.os.Message;

import app.ui.base.BaseActivity;
import app.util.DownloadUtils;

import com.renvaza.hjhvh.bean.fast.LoginInfo;
import com.renvaza.hsmpda.R;

import java.util.HashSet;

/**
 * Handles the login response. account and imei are kept only so they can be written to the
 * session on success.
 */
class LoginResultCallback implements BaseActivity.ResultListener<LoginInfo> {

    final LoginActivity activity;
    final String account;
    final String imei;

    LoginResultCallback(LoginActivity activity, String account, String imei) {
        this.activity = activity;
        this.account = account;
        this.imei = imei;
    }

    @Override
    public void onResult(LoginInfo data, boolean success) {
        if (success) {
            // A success flag alone is not enough; a UserID of 0 or below counts as a rejected
            // login.
            if (data.UserID > 0) {
                DownloadUtils.showMessageDialog(activity.activityContext, "登录成功");
                // 写入缓存
                activity.session.saveUserInfo(account, data.UserID,
                        data.UserType, data.SPID, data.returnValue, imei);
                lib.report.core.UserReporter.setUserId(String.valueOf(data.UserID));

                //调用极光接口绑定别名和tag
                activity.aliasRetrying = false;
                // Because aliasRetrying was just cleared, this login gets its own single timeout
                // retry in LoginTagAliasCallback.
                Message msg = activity.handler.obtainMessage(1001);
                Bundle bundle = new Bundle();
                bundle.putString("alias", String.valueOf(data.UserID));
                HashSet<String> tags = new HashSet<>();
                tags.add(String.valueOf(data.UserType));
                bundle.putSerializable("tags", tags);
                msg.setData(bundle);

                // Queued rather than run inline, so the handler performs the bind on its own
                // looper.
                activity.handler.sendMessage(msg);
                MainActivity.start(activity.activityContext);
                activity.finish();
            } else {
                DownloadUtils.showMessageDialog(activity.activityContext, "登陆失败");
            }
        } else {
            DownloadUtils.showMessageDialog(activity.activityContext, activity.getString(R.string.error_incorrect_password));
        }
    }

    /**
     * Loading state is ignored, so this request shows no progress.
     */
    @Override
    public void onLoading(boolean loading) {

    }
}
