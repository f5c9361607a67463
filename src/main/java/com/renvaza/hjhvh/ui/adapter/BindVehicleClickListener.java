/*
 * Click handler for one vehicle row: when its item carries vehicle info, it opens the bind screen
 * with that vehicle's remote ID, the info itself and the adapter's source type.
 */
package com.renvaza.hjhvh.ui.adapter;

import android.view.View;

import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;
import com.renvaza.hjhvh.ui.model.VehicleBindItemList.VehicleBindItem;
import com.renvaza.vehicle.ui.activity.BindVehicleActivity;

class BindVehicleClickListener implements View.OnClickListener {
	final VehicleListAdapter adapter;
	final VehicleBindItem item;

	BindVehicleClickListener(VehicleListAdapter vehicleListAdapter,
                             VehicleBindItem vehicleBindItem) {
		this.adapter = vehicleListAdapter;
		item = vehicleBindItem;
	}

	@Override
	public void onClick(View view) {
		// An item with no info ignores the click.
		if (item.getInfo() != null) {
			final VehicleBindListInfo info = item.getInfo();
			BindVehicleActivity.launch(adapter.context, info.getRemoteID(), info,adapter.sourceType);
		}
	}

}
