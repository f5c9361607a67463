/*
 * Confirm button of the unbind dialog. It builds the unbind request from the bound vehicle's
 * remote id and hands it to the activity's fetchData, with VehicleUnbindResultConverter parsing
 * the reply.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.cache.VehicleUnbindResultConverter;
import com.renvaza.hsmpda.R;

import app.model.UpdateRequest;
import app.net.HttpMethod;

import java.util.HashMap;

// 确认后提交解绑请求
class UnbindClickListener implements DialogInterface.OnClickListener {
    final BindVehicleActivity activity;

    UnbindClickListener(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateRequest request = new UpdateRequest();
        request.context = activity.activityContext;
        request.requestType = R.string.url_unbind;

        HashMap<String, Object> jsonMap = new HashMap<>();
        // vehicleBindInfo is read at click time, so it must already be loaded when this dialog is
        // shown.
        jsonMap.put("RemoteId", activity.vehicleBindInfo.getRemoteID());
        HashMap<String, Object> map = new HashMap<>();
        // The id is serialised into a JSON object sent as the single param field, e.g. param =
        // {"RemoteId":"..."}.
        map.put("param", JSON.toJSONString(jsonMap));
        request.payload = map;
        request.parser = new VehicleUnbindResultConverter();

        // Sent as POST; VehicleUnbindCallback handles the reply.
        activity.fetchData(request, new VehicleUnbindCallback(activity), true, HttpMethod.post);
    }
}
