/*
 * Stores a successful home-page response on HomeFragment and passes it to updateSummary. Failures
 * and null data leave the previous summary in place, and loading state is ignored.
 */
package com.renvaza.vehicle.ui.fragment;

import app.ui.base.BaseActivity;

import com.renvaza.hjhvh.bean.fast.MainData;

class MainDataCallback implements BaseActivity.ResultListener<MainData> {
    final HomeFragment fragment;

    MainDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MainData data, boolean success) {
        if (success && data != null) {
            fragment.mainData = data;
            fragment.updateSummary(data);
        }
    }

    @Override
    public void onLoading(boolean loading) {

    }
}
