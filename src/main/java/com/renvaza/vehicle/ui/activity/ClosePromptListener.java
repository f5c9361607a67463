/*
 * Dialog button handler that only dismisses the prompt dialog it was clicked in, leaving the bind
 * screen open and unchanged.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

// 关闭提示对话框
class ClosePromptListener implements DialogInterface.OnClickListener {
    final BindVehicleActivity activity;

    ClosePromptListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
