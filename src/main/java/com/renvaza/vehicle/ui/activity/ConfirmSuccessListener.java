/*
 * Handles the button of the confirmation-success dialog raised by VehicleBindCallback. It sets
 * RESULT_OK on the bind screen and finishes it, so the caller sees success.
 */
package com.renvaza.vehicle.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

// 确认成功回调
class ConfirmSuccessListener implements DialogInterface.OnClickListener {
    final VehicleBindCallback callback;

    ConfirmSuccessListener(VehicleBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
