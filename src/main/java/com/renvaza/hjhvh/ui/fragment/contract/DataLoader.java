/*
 * Declares one request method whose result goes to a listener, with dialog, error-toast and HTTP
 * method options.
 */
package com.renvaza.hjhvh.ui.fragment.contract;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;

public interface DataLoader {
    void requestData(UpdateRequest request, BaseActivity.ResultListener listener, boolean showDialog, boolean showNetworkErrorToast, HttpMethod method);
}
