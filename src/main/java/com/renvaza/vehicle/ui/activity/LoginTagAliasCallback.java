/*
 * Handles the push SDK's answer to the alias-and-tags bind requested through LoginHandler's
 * message 1001. Success stores a true flag in the session. Code 6002 either queues the same alias
 * and tags for one more try after 60 seconds or, if a retry is already under way, stores false.
 * Other codes are only logged.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * 调用极光接口登录之后的回调
 */
class LoginTagAliasCallback implements TagAliasCallback {
    final LoginActivity activity;

    LoginTagAliasCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Schedules at most one delayed retry per login. aliasRetrying is reset to false on login
     * success, and a second timeout only records false in the session.
     */
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                // 设置成功 在本地做一个标志
                activity.session.putBoolean("alias_and_tags", true);
                Log.i("TagAliasCallback", "Set tag and alias success");
                break;
            case 6002://超时，重新设置
                Log.i("TagAliasCallback", "Failed to set alias and tags due to timeout. Try again after 60s.");
                if (activity.aliasRetrying) {
                    activity.session.putBoolean("alias_and_tags", false);
                } else {
                    activity.aliasRetrying = true;
                    Message msg = activity.handler.obtainMessage(1001);
                    Bundle bundle = new Bundle();
                    bundle.putString("alias", alias);
                    // Copied into a HashSet because the 1001 handler casts the tags back to
                    // HashSet, while the SDK passes a plain Set.
                    bundle.putSerializable("tags", new HashSet<>(tags));
                    msg.setData(bundle);
                    // 1000 * 60 ms is the 60 seconds named in the log line.
                    activity.handler.sendMessageDelayed(msg, 1000 * 60);
                }
                break;
            default:
                // No retry and no session flag change for these codes.
                Log.e("TagAliasCallback", "Failed with errorCode = " + code);
        }
    }
}
