/*
 * Handles the reply to the bind screen's request, choosing the dialog by the activity's mode. A
 * failed or null reply only shows a change-failed toast. In modes 0, 2 and 1, state 1 opens a
 * confirm dialog whose handler (BindSuccessListener, ModifySuccessListener or
 * ConfirmSuccessListener) finishes the screen. State 0 shows a failure message, and any other
 * state or mode shows nothing.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import app.util.DialogUtils;
import app.util.DownloadUtils;

import com.renvaza.hjhvh.bean.fast.VehicleBindResult;
import com.renvaza.hsmpda.R;

//进行绑定的回调
class VehicleBindCallback implements BaseActivity.ResultListener<VehicleBindResult> {
    final BindVehicleActivity activity;

    VehicleBindCallback(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(VehicleBindResult result, boolean success) {
        if (!success || result == null) {
            DownloadUtils.showToast(activity.activityContext, activity.getString(R.string.change_fail));
            return;
        }
        String message;
        DialogInterface.OnClickListener listener;
        if (activity.activityType == 0) {
            if (result.getState() == 1) // 绑定成功
            {
                message = "绑定成功";
                listener = new BindSuccessListener(this);
            } else {
                // Only state 0 gives a failure message; for example, state 3 returns silently. In
                // mode 0 that message is the server's tip text.
                if (result.getState() != 0) return;
                DialogUtils.showMessageDialog(activity.activityContext, result.getTipMsg());
                return;
            }
        } else if (activity.activityType == 2) {
            if (result.getState() == 1) // 修改成功
            {
                message = "修改成功";
                listener = new ModifySuccessListener(this);
            } else {
                // Mode 2 shows a fixed modification-failed message rather than the server's tip
                // text.
                if (result.getState() != 0) return;
                DialogUtils.showMessageDialog(activity.activityContext, "修改失败");
                return;
            }
        } else if (activity.activityType == 1) {
            if (result.getState() == 1) // 确认成功
            {
                message = "确认成功";
                listener = new ConfirmSuccessListener(this);
            } else {
                if (result.getState() != 0) return;
                DialogUtils.showMessageDialog(activity.activityContext, "确认失败");
                return;
            }
        } else {
            return;
        }
        // This is reached only with state 1, so message and listener are always set.
        DialogUtils.showConfirmDialog(activity.activityContext, message, "提示", "确定", listener);
    }

    @Override
    public void onLoading(boolean loading) {
    }
}
