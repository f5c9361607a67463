/*
 * Translates SMS SDK callbacks into login-handler messages. A completed event 3 posts 3, and a
 * completed event 2 posts 11 for smart verification or 2 otherwise. Any other result posts 12 with
 * the SDK's data as the message object.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * 短信处理
 */
class SmsEventHandler extends EventHandler {
    final LoginActivity activity;

    SmsEventHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result == -1) {
            // 回调完成
            if (event == 3) {
                //验证码校验成功
                activity.handler.sendEmptyMessage(3);
            } else if (event == 2) {
                //获取验证码成功，data表示是否为智能验证
                boolean smart = (Boolean) data;
                if (smart) {
                    activity.handler.sendEmptyMessage(11);
                } else {
                    activity.handler.sendEmptyMessage(2);
                }
            }
        } else {
            activity.handler.sendMessage(Message.obtain(activity.handler, 12, 0, 0, data));
        }
    }
}
