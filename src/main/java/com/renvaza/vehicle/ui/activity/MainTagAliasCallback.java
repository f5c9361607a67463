/*
 * Applies the same retry rule as the login screen's callback, but to MainActivity. Success sets
 * the session flag true. A 6002 timeout posts message 1001 with the same alias and tags to
 * aliasHandler 60 seconds later, once. A timeout while aliasRetrying is already set stores false
 * instead. Other codes are only logged.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光设置别名
 */
class MainTagAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainTagAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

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
                // Nothing in this class clears aliasRetrying, so after one retry every later
                // timeout here only records false.
                if (activity.aliasRetrying) {
                    activity.session.putBoolean("alias_and_tags", false);
                } else {
                    activity.aliasRetrying = true;
                    Message msg = activity.aliasHandler.obtainMessage(1001);
                    Bundle bundle = new Bundle();
                    bundle.putString("alias", alias);
                    // A HashSet copy, since the 1001 case in MainHandler casts the tags to
                    // HashSet.
                    bundle.putSerializable("tags", new HashSet<>(tags));
                    msg.setData(bundle);
                    activity.aliasHandler.sendMessageDelayed(msg, 1000 * 60);
                }
                break;
            default:
                Log.e("TagAliasCallback", "Failed with errorCode = " + code);
        }
    }
}
