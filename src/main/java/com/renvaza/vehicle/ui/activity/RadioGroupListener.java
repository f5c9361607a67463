/*
 * Radio group listener held by the bind screen. A selection change triggers no action here.
 */
package com.renvaza.vehicle.ui.activity;

import android.widget.RadioGroup;

class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final BindVehicleActivity activity;

    RadioGroupListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
