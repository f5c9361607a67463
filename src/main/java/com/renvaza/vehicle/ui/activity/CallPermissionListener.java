/*
 * Dialog button handler that dials the activity's service phone when its permission check returns
 * true, and otherwise shows a toast asking the user to allow phone calls.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

import app.util.DownloadUtils;

class CallPermissionListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CallPermissionListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// The number is dialed only when the call returns true.
		if (activity.requestPermissionsIfNeeded(activity.callPermissions, activity.callPermissionCode)) {
			activity.dialServicePhone();
		} else {
			DownloadUtils.showToast(activity.activityContext, "请设置拨打电话权限！");
		}
	}

}
