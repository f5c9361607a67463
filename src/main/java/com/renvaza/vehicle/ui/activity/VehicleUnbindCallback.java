/*
 * Handles the unbind reply. A failed or null reply is ignored, a result of 0 shows an
 * unbind-failed message, and any other value shows a success dialog whose button finishes the
 * screen.
 */
package com.renvaza.vehicle.ui.activity;

import app.ui.base.BaseActivity;
import app.util.DialogUtils;

import com.renvaza.hjhvh.bean.fast.VehicleUnbindResult;

// 解绑回调
class VehicleUnbindCallback implements BaseActivity.ResultListener<VehicleUnbindResult> {
    final BindVehicleActivity activity;

    VehicleUnbindCallback(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(VehicleUnbindResult result, boolean success) {
        if (!success || result == null) return;
        if (result.getResult() == 0) {
            DialogUtils.showMessageDialog(activity.activityContext, "解绑失败");
            return;
        }
        DialogUtils.showConfirmDialog(activity.activityContext, "解绑成功", "提示", "确定", new UnbindConfirmListener(this));
    }

    @Override
    public void onLoading(boolean loading) {
    }
}
