package com.renvaza.vehicle.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;

// 绑定成功回调
class BindSuccessListener implements DialogInterface.OnClickListener {
    final VehicleBindCallback callback;

    BindSuccessListener(VehicleBindCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the maintenance screen for the entered VIN, upper-cased as submitBind sent it, in the
     * same mode. Then stores the vehicle type under "VEH_TYPE" and finishes with RESULT_OK.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Editable editable = callback.activity.vinEdit.getText();
        VehMaintenanceActivity.start(callback.activity.activityContext, editable.toString().toUpperCase(), callback.activity.activityType);
        callback.activity.prefs.putString("VEH_TYPE", callback.activity.vehType);
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
