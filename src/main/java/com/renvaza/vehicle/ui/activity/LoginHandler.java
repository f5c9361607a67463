/*
 * Runs the login screen's UI work for message codes posted by the SMS, login and push callbacks.
 * Code 2 reports a sent code, disables the get-code button and starts a once-per-second countdown
 * that re-posts code 10 until countdownSeconds reaches zero. Code 3 attempts login, 11 asks the
 * user to confirm smart verification first, 12 shows an error, and 1001 binds the push alias and
 * tags.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.renvaza.hsmpda.R;

import app.util.DialogUtils;
import app.util.DownloadUtils;

import java.util.HashSet;

/**
 * 登录页面handler
 */
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: //成功得到验证码
                DownloadUtils.showMessageDialog(activity.activityContext, activity.getString(R.string.got_code));
                activity.getCodeView.setEnabled(false);//将按钮置灰，倒计时
                activity.getCodeView.setText(String.format(activity.getString(R.string.got_code_wait_time), activity.countdownSeconds));
                // The first tick is one second out, and case 10 keeps re-posting itself until the
                // count runs out.
                activity.handler.sendEmptyMessageDelayed(10, 1000);
                break;
            case 3://验证码校验成功
                activity.attemptLogin();
                break;
            case 10://改变倒计时数字
                // Starting from 60, the label reads 59, 58 … 0 over 60 ticks, and the 61st tick
                // takes the else branch.
                if (activity.countdownSeconds > 0) {
                    activity.countdownSeconds--;
                    activity.getCodeView.setText(String.format(activity.getString(R.string.got_code_wait_time), activity.countdownSeconds));
                    activity.handler.sendEmptyMessageDelayed(10, 1000);
                } else {
                    activity.getCodeView.setEnabled(true);
                    activity.getCodeView.setText(R.string.action_get_code);
                    // Reset so the next code request starts a fresh 60-step countdown.
                    activity.countdownSeconds = 60;
                }
                break;
            case 11://验证成功的校验
                DialogUtils.showConfirmDialog(activity.activityContext, activity.getString(R.string.smart_install_verify), "提示", "确定", new CodeDialogClickListener(this), "取消", null);
                break;
            case 12: //弹出错误提示
                ((Throwable) msg.obj).printStackTrace();
                String des = ((Throwable) msg.obj).getMessage();
                DownloadUtils.showMessageDialog(activity.activityContext, des);
                break;
            case 1001:
                Bundle bundle = msg.getData();
                String alias = bundle.getString("alias");
                HashSet<String> tags = (HashSet<String>) bundle.getSerializable("tags");
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), alias, tags, activity.tagAliasCallback);
                break;
        }

    }
}
