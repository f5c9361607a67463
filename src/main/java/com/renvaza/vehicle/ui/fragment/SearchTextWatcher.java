/*
 * Reacts only once an edit is finished; the other two callbacks do nothing.
 */
package com.renvaza.vehicle.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框：以输入的车架号过滤列表，并从第一页重新加载
 */
class SearchTextWatcher implements TextWatcher {
    final BindListFragment fragment;

    SearchTextWatcher(BindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Trimming first means blank or space-only input sets vin to null, not to an empty string.
        fragment.vin = text.isEmpty() ? null : text;
        // Called after every edit, so each character typed triggers a refresh.
        fragment.onRefresh();
    }
}
