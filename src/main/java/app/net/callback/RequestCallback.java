/*
 * Contract a host exposes to request code: whether it is still active, starting requests, its
 * activity, receiving version info and toggling a loading state.
 */
package app.net.callback;

import android.app.Activity;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;

import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;

public interface RequestCallback {
    /**
     * 是否已经处于活动状态
     */
    public boolean isActive();

    /**
     * Takes the same parameters as BaseActivity.startRequest, including the separate wait-dialog
     * and toast flags.
     */
    public void startRequest(UpdateRequest request, BaseActivity.ResultListener listener , boolean  showWait, boolean showToast, HttpMethod method);

    public Activity getActivity();

    public void onVersionInfo(CheckVersionInfo info);

    public void setLoading(boolean isLoading);
}
