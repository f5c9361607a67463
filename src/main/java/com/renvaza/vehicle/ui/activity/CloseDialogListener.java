/*
 * Dialog button handler for the bind screen that only dismisses the dialog it was clicked in and
 * changes nothing else.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final BindVehicleActivity activity;

    CloseDialogListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
