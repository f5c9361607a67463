/*
 * Receives the battery list loaded for the bind screen and passes it to
 * BindVehicleActivity.fillBatteryNums. A failed, null or empty result is dropped, and loading
 * changes are ignored.
 */
package com.renvaza.vehicle.ui.activity;

import app.ui.base.BaseActivity;

import com.renvaza.hjhvh.bean.fast.BatteryInfo;

import java.util.List;

//获取电池信息的回调
class BatteryInfoCallback implements BaseActivity.ResultListener<List<BatteryInfo>> {
    final BindVehicleActivity activity;

    BatteryInfoCallback(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<BatteryInfo> result, boolean success) {
        if (!success || result == null || result.isEmpty()) return;
        activity.fillBatteryNums(result);
    }

    @Override
    public void onLoading(boolean loading) {
    }
}
