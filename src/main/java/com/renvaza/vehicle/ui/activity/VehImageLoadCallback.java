/*
 * Receives the existing images for VehMaintenanceActivity, stores each one in its photoMap under
 * the image's position, then asks the activity to redraw.
 */
package com.renvaza.vehicle.ui.activity;

import com.renvaza.hjhvh.bean.fast.ImageInfo;

import app.ui.base.BaseActivity;
import app.util.Constants;

import java.util.HashMap;
import java.util.List;

/**
 * 图片加载
 */
class VehImageLoadCallback implements BaseActivity.ResultListener<List<ImageInfo>> {
    final VehMaintenanceActivity activity;

    VehImageLoadCallback(VehMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(boolean isLoading) { }

    @Override
    public void onResult(List<ImageInfo> result, boolean isSuccess) {
        // A failed or null result leaves the images unchanged. An empty list still calls
        // refreshPhotos.
        if (!isSuccess || result == null)
            return;
        // 已存在图片
        for (ImageInfo image : result) {
            HashMap<String, Object> data = new HashMap<>();
            // The url joins Constants.serverUrl and the image path with a slash; a later image
            // with the same pos replaces the earlier entry.
            data.put("url", Constants.serverUrl + "/" + image.getUrl());
            int pos = image.getPos();
            activity.photoMap.put(pos, data);
        }
        // 显示图片
        activity.refreshPhotos();
    }
}
