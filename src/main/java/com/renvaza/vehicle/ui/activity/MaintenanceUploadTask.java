/*
 * Uploads a vehicle's maintenance photos. It reads the VIN and the photo map from
 * VehMaintenanceActivity and sends them as a multipart POST to Constants.serverUrl plus the upload
 * path. Every outcome is posted to the activity's handler as a message with what 0, and obj holds
 * a status string or the server's "result" value. Because it reports only through the handler, it
 * does not touch views itself.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.net.http.HttpFileUploader;
import app.util.Constants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.renvaza.hsmpda.R;

import java.io.File;
import java.util.HashMap;

class MaintenanceUploadTask implements Runnable {
    final VehMaintenanceActivity activity;

    MaintenanceUploadTask(VehMaintenanceActivity activity) {
        this.activity = activity;
    }

    // Result codes sent to the handler: "2" no VIN, "3" no images, "0" empty or unreadable server
    // response.
    @Override
    public void run() {
        if (activity.vin == null) {
            activity.handler.sendMessage(Message.obtain(activity.handler, 0, "2"));
            return;
        }
        // A missing map and an empty map both report "3".
        if (activity.photoMap == null || activity.photoMap.size() == 0) {
            activity.handler.sendMessage(Message.obtain(activity.handler, 0, "3"));
            return;
        }
        HashMap params = new HashMap<>();
        params.put("vin", activity.vin);
        HashMap files = new HashMap<>();
        // Each photo entry's "path" value becomes a file part keyed by that path. Entries without
        // a path are skipped, and a repeated path yields a single part.
        for (int i = 0; i < activity.photoMap.size(); i++) {
            Object s = activity.photoMap.valueAt(i).get("path");
            if (s != null) {
                String path = (String) s;
                files.put(path, new File(path));
            }
        }
        // postMultipart writes the reply body into this builder, so an empty builder means there
        // is nothing to parse.
        StringBuilder response = new StringBuilder();
        HttpFileUploader.postMultipart(
                Constants.serverUrl + "/" + activity.getString(R.string.url_upload), params, files, response);
        if (TextUtils.isEmpty(response)) {
            activity.handler.sendMessage(Message.obtain(activity.handler, 0, "0"));
            return;
        }
        HashMap resMap;
        try {
            resMap = JSON.parseObject(response.toString(), HashMap.class);
        } catch (JSONException e) {
            activity.handler.sendMessage(Message.obtain(activity.handler, 0, "0"));
            return;
        }
        // The server's "result" value goes out as obj unchanged; it is null when the field is
        // absent.
        activity.handler.sendMessage(Message.obtain(activity.handler, 0, resMap.get("result")));
    }
}
