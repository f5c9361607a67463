/*
 * Button of the unbind-success dialog from VehicleUnbindCallback. It sets RESULT_OK on the bind
 * screen and finishes it.
 */
package com.renvaza.vehicle.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final VehicleUnbindCallback callback;

    UnbindConfirmListener(VehicleUnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
