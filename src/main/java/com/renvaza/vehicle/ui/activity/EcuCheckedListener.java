/*
 * When the ECU option is checked, marks a type as chosen, shows the extra input section, sets the
 * remote-id hint to the ECU number and loads the vehicle-type choices. Unchecking does nothing.
 */
package com.renvaza.vehicle.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import app.util.DownloadUtils;

class EcuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BindVehicleActivity activity;

    EcuCheckedListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.typeSelected = true;
            activity.extraView.setVisibility(View.VISIBLE);
            activity.remoteIdEdit.setHint("ECU编号");
            // A current vehicle type containing GTJ is kept. Any other value, or an empty one, is
            // replaced by GTJ.
            if(DownloadUtils.isNotEmpty(activity.vehType) && activity.vehType.contains("GTJ") )
            {
                activity.setupVehicleTypes(activity.vehType);
            } else
            activity.setupVehicleTypes("GTJ");
        }
    }
}
