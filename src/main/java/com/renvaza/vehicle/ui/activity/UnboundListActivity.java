/*
 * Shows the unbound vehicle list. A BindListFragment of type 0 sits under a title bar with the
 * unbound heading, and a tap on the left title closes the screen. The fragment's data requests
 * pass through this activity to the base request runner, and a touch-down anywhere hides the soft
 * keyboard.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;
import app.util.DownloadUtils;

import com.renvaza.hjhvh.weidgt.SimpleTitle;
import com.renvaza.hsmpda.R;
import com.renvaza.vehicle.ui.fragment.BindListFragment;
import com.renvaza.hjhvh.ui.fragment.contract.DataLoader;

public class UnboundListActivity extends BaseActivity implements DataLoader {

    private Context activityContext = this;
    private TextView leftTitleView;

    public static void start(Context context) {
        Intent it = new Intent(context, UnboundListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_unbound_list);
        // The title bar's left-title clicks come to this activity. onViewClicked compares the
        // clicked view with txt_left_title to decide whether to finish.
        SimpleTitle titleBar = findViewById(R.id.title);
        titleBar.setMainTitle("当前未绑定");
        leftTitleView = findViewById(R.id.txt_left_title);
        titleBar.setLeftTitleClickListener(this);
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction t = fm.beginTransaction();
        // Type 0 selects this screen's list variant, while MainActivity uses 1 and 2. The
        // "content_fragment" tag names the fragment in the fragment manager.
        t.add(R.id.unbound_container, BindListFragment.newInstance(0), "content_fragment");
        t.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onViewClicked(View view) {
        // Only the left title closes the screen; other clicks are ignored.
        if(view == leftTitleView) {
            finish();
        }
    }

    @Override
    public void requestData(UpdateRequest request, ResultListener listener, boolean showDialog, boolean showNetworkErrorToast, HttpMethod method) {
        // The hosted list fragment sends its network calls through here as a DataLoader.
        startRequest(request, listener, showDialog, showNetworkErrorToast, method);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 处理点击事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View curFocus = getCurrentFocus();
                if (curFocus != null) {
                    DownloadUtils.hideKeyboard(activityContext, curFocus);
                }
                break;
            default:
                break;
        }
        // Hiding the keyboard on touch-down does not consume the event, so it still reaches its
        // target.
        return super.dispatchTouchEvent(ev);
    }
}
