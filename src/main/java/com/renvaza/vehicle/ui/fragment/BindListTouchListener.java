/*
 * Blocks touches on the vehicle list while a page loads by consuming them whenever
 * fragment.loading is true.
 */
package com.renvaza.vehicle.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class BindListTouchListener implements View.OnTouchListener {
    final BindListFragment fragment;

    BindListTouchListener(BindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.loading;
    }
}
