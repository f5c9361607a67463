/*
 * Applies one page of bind-list results to BindListFragment. On success with data, it hides the
 * error page, stores the response, sets the title with the type's total count, appends the page to
 * vehicles and renders it through showBindList. A null response while a VIN filter is set empties
 * the list.
 */
package com.renvaza.vehicle.ui.fragment;

import android.view.View;

import app.ui.base.BaseActivity;
import app.util.DownloadUtils;

import com.renvaza.hjhvh.bean.fast.VehicleBindInfo;

class BindListDataCallback implements BaseActivity.ResultListener<VehicleBindInfo> {
    final BindListFragment fragment;

    BindListDataCallback(BindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(VehicleBindInfo data, boolean success) {
        if (success && data != null) {
            fragment.netErrorPage.setVisibility(View.GONE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.bindInfo = data;
            // The title changes only when DownloadUtils.isValid accepts the count, and a type
            // outside 0 to 2 leaves it untouched.
            if (DownloadUtils.isValid(fragment.bindInfo.getTotalCount())) {
                if (fragment.type == 0) {
                    fragment.titleView.setText("未绑定：" + String.valueOf(fragment.bindInfo.getTotalCount()) + "台");
                } else if (fragment.type == 1) {
                    fragment.titleView.setText("已绑定：" + String.valueOf(fragment.bindInfo.getTotalCount()) + "台");
                } else if (fragment.type == 2) {
                    fragment.titleView.setText("待确认：" + String.valueOf(fragment.bindInfo.getTotalCount()) + "台");
                }
            }
            // An empty page adds nothing, so scrolling past the last page changes no rows.
            if (!fragment.bindInfo.getResultList().isEmpty()) {
                fragment.vehicles.addAll(fragment.bindInfo.getResultList());
                // 显示列表
                fragment.showBindList(fragment.bindInfo.getResultList());
            }
        } else if (data == null && DownloadUtils.hasText(fragment.vin)) {
            fragment.vehicleStore.clear();
            fragment.adapter.refresh();
        }
        // Reached on every path, so touch blocking ends and the spinner stops whatever the
        // outcome.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoading(boolean loading) {

    }
}
