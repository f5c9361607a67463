/*
 * Retry button of a bind-screen dialog. It resends the request through submitBind, then dismisses
 * the dialog.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final BindVehicleActivity activity;

    RetryClickListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitBind();
        dialog.dismiss();
    }
}
