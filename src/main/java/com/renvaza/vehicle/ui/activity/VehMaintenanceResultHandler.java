/*
 * Turns a message with what 0 into feedback after VehMaintenanceActivity submits: it hides the
 * progress bar, shows a toast for the result code and closes the screen only on success.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Handler;
import android.os.Message;

import app.util.DownloadUtils;

/**
 * 提交信息后结果返回
 */
class VehMaintenanceResultHandler extends Handler {
    final VehMaintenanceActivity activity;

    VehMaintenanceResultHandler(VehMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // msg.obj is parsed from its text, so an Integer or a numeric string both work;
            // non-numeric text throws before the progress bar is hidden. Codes 2 and 3 keep the
            // screen open.
            int result = Integer.valueOf(msg.obj.toString());
            // 隐藏进度条
            activity.dismissProgress();
            if (result == 1) {
                DownloadUtils.showToast(activity.activityContext, "提交成功!");
                activity.finish();
            } else if (result == 2) {
                DownloadUtils.showToast(activity.activityContext, "VIN不可为空!");
            } else if (result == 3) {
                DownloadUtils.showToast(activity.activityContext, "请选择图片后，在提交!");
            } else {
                DownloadUtils.showToast(activity.activityContext, "提交失败!");
            }
        }
    }
}
