/*
 * Dialog button listener bound to one BindVehicleActivity, which is passed in at construction and
 * kept in a final field.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {
    final BindVehicleActivity activity;

    UnbindCancelListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the dialog and takes no other action.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
