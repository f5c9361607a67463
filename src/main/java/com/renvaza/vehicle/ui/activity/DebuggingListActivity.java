/*
 * Hosts the vehicle debugging screen. It sets its layout, takes its title from the "title" intent
 * extra and shows the up button. It also passes data requests from hosted fragments on to the base
 * activity's request runner.
 */
package com.renvaza.vehicle.ui.activity;

import android.view.View;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;

import com.renvaza.hsmpda.R;
import com.renvaza.hjhvh.ui.fragment.contract.DataLoader;

public class DebuggingListActivity extends BaseActivity implements DataLoader {

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_debugging_vehicle);
        setTitle(getIntent().getStringExtra("title"));
        setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void requestData(UpdateRequest request, ResultListener listener, boolean showDialog, boolean showNetworkErrorToast, HttpMethod method) {
        // Fragments that reach this activity as a DataLoader send their network calls through
        // here, so the loading dialog and the network error toast stay with the activity.
        startRequest(request, listener, showDialog, showNetworkErrorToast, method);
    }
}
