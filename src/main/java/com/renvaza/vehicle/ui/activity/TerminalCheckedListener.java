/*
 * When the terminal option is checked, marks a type as chosen, hides the extra input section, sets
 * the remote-id hint to the terminal number and loads the vehicle-type choices. Unchecking does
 * nothing.
 */
package com.renvaza.vehicle.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import app.util.DownloadUtils;

class TerminalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BindVehicleActivity activity;

    TerminalCheckedListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.typeSelected = true;
            activity.extraView.setVisibility(View.GONE);
            activity.remoteIdEdit.setHint("终端编号");
            // A current vehicle type containing GTB is kept. Any other value, or an empty one, is
            // replaced by GTB.
            if(DownloadUtils.isNotEmpty(activity.vehType) && activity.vehType.contains("GTB") )
            {
                activity.setupVehicleTypes(activity.vehType);
            } else
            activity.setupVehicleTypes("GTB");
        }
    }
}
