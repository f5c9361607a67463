/*
 * Main screen shown after login. A bottom navigation bar switches among four fragments in one
 * container; each is created on first display and afterwards only shown or hidden. Fragments call
 * back through onNavigate with a Uri: its fragment part names the sender and its path segments
 * name actions such as switching tab, calling the service line, checking for updates or logging
 * out. The update checker is created on demand, needs storage permissions, reports through
 * onVersionInfo and setLoading, and is released when there is no update, on failure, or in
 * onDestroy.
 */
package com.renvaza.vehicle.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.update.download.UpdateDownloader;
import app.net.callback.RequestCallback;
import app.ui.base.BaseActivity;
import app.util.DialogUtils;
import app.util.DownloadUtils;
import app.util.PrefsHelper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;
import com.renvaza.vehicle.main.MainDataManager;
import com.renvaza.vehicle.ui.fragment.BindListFragment;
import com.renvaza.vehicle.ui.fragment.HomeFragment;
import com.renvaza.vehicle.ui.fragment.MyFragment;
import com.renvaza.hjhvh.ui.fragment.contract.DataLoader;
import com.renvaza.hjhvh.ui.fragment.contract.OnFragmentInteractionListener;
import com.renvaza.hsmpda.R;

import java.util.HashSet;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, DataLoader, CompoundButton.OnCheckedChangeListener, RequestCallback {
    private BottomNavigationView navigation;
    private HomeFragment homeFragment;
    private BindListFragment bandFragment;
    private BindListFragment debugFragment;
    private MyFragment myFragment;
    private android.support.v4.app.FragmentManager fragmentManager;

    /**
     * Request codes that let onPermissionResult tell the update-permission reply from the
     * call-permission reply.
     */
    private final int updatePermissionCode = 1;
    final int callPermissionCode = 2;
    String[] callPermissions = {Manifest.permission.CALL_PHONE};
    private String[] updatePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Context activityContext = this;
    private UpdateDownloader updateChecker;
    /**
     * Number shown in the call confirmation dialog and dialled as a tel: URI.
     */
    private String servicePhone = "012345678901";
    /**
     * Tab last checked by onNavigate. While it is null, the first menu item is treated as the
     * checked one.
     */
    private MenuItem selectedMenuItem;
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new MainNavigationListener(this);
    Handler aliasHandler = new MainHandler(this);
    boolean aliasRetrying = false;
    /**
     * Receives the result of the JPush alias and tags call made in initData.
     */
    TagAliasCallback tagAliasCallback = new MainTagAliasCallback(this);
    PrefsHelper session;

    public static void start(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);
    }

    /**
     * The update code needs exactly two permission entries, both granted, before the version check
     * starts, and this is the only path that returns true. For any other request code, a granted
     * call permission dials at once. Every remaining outcome, including an unknown request code,
     * shows the call-permission prompt; a refused update request shows the update prompt.
     */
    @Override
    public boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        String msg;
        if (requestCode == updatePermissionCode) {
            if (permissions.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                msg = "请授予版本升级权限！";
            } else {
                // Same version check as in checkUpdate, run once the storage grant arrives.
                updateChecker.checkVersion(24, "1.1.1", false);
                return true;
            }
        } else {
            if (requestCode == callPermissionCode && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialServicePhone();
                return false;
            }
            msg = "请授予拨打电话权限！";
        }
        DownloadUtils.showMessageDialog(activityContext, msg);
        return false;
    }

    /**
     * The sender is matched by simple class name. For example, fragment "HomeFragment" with path
     * segment "action_home_fragment_band" shows position 1 and checks menu item 1. An unrecognised
     * HomeFragment segment leaves flag at 0, which checks item 0 without changing the shown
     * fragment.
     */
    @Override
    public void onNavigate(Uri uri) {
        if (uri == null) {
            return;
        }
        String className = uri.getFragment();
        if (HomeFragment.class.getSimpleName().equals(className)) {
            for (String action : uri.getPathSegments()) {
                int flag = 0;
                if ("action_home_fragment_band".equals(action)) {
                    flag = 1;
                    showFragment(1);
                } else if ("action_home_fragment_debug".equals(action)) {
                    flag = 2;
                    showFragment(2);
                }
                // The previous item is unchecked by hand before the new one is checked.
                MenuItem prevItem = selectedMenuItem != null ? selectedMenuItem : navigation.getMenu().getItem(0);
                prevItem.setChecked(false);
                selectedMenuItem = navigation.getMenu().getItem(flag);
                selectedMenuItem.setChecked(true);
            }
        } else if (MyFragment.class.getSimpleName().equals(className)) {
            for (String action : uri.getPathSegments()) {
                if ("action_my_fragment_call".equals(action)) {
                    confirmCall();
                } else if ("action_my_fragment_update".equals(action)) {
                    checkUpdate();
                } else if ("action_my_fragment_logout".equals(action)) {
                    logout();
                }
            }
        }
    }

    /**
     * Hides every fragment created so far within the caller's transaction. A null field means that
     * fragment has never been added, so there is nothing to hide.
     */
    private void hideAllFragments(android.support.v4.app.FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (bandFragment != null) {
            fragmentTransaction.hide(bandFragment);
        }
        if (debugFragment != null) {
            fragmentTransaction.hide(debugFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    /**
     * Calls directly with ACTION_CALL only when CALL_PHONE is already granted; without the
     * permission nothing happens.
     */
    final void dialServicePhone() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + servicePhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Creates and registers the checker once. If storage permissions are already granted the check
     * starts now; otherwise onPermissionResult starts it after the grant.
     */
    private void checkUpdate() {
        if (updateChecker == null) {
            updateChecker = new UpdateDownloader(this, "com.renvaza.hsmpda");
            updateChecker.register();
        }
        if (requestPermissionsIfNeeded(updatePermissions, updatePermissionCode)) {
            updateChecker.checkVersion(24, "1.1.1", false);
        }
    }

    /**
     * Clears the stored user info and tears down MainDataManager before opening the login screen.
     * Finishing this activity keeps back navigation from returning to it.
     */
    private void logout() {
        session.clearUserInfo();
        MainDataManager.destroy();
        b.d.a.b_2.a();
        LoginActivity.start(activityContext);
        finish();
    }

    /**
     * Confirm goes to CallPermissionListener and cancel to DismissDialogListener; both hold this
     * activity.
     */
    private void confirmCall() {
        DialogUtils.showConfirmDialog(activityContext, servicePhone, "是否拨打电话",
                "确定", new CallPermissionListener(this), "取消", new DismissDialogListener(this));
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void requestData(UpdateRequest request, ResultListener listener, boolean showDialog, boolean showNetworkErrorToast, HttpMethod method) {
        // Fragments that reach this activity as a DataLoader send their network calls through
        // here.
        startRequest(request, listener, showDialog, showNetworkErrorToast, method);
    }

    /**
     * Cancels any running download before unregistering. Dropping the reference makes the next
     * checkUpdate build a new checker.
     */
    private void releaseUpdateChecker() {
        if (updateChecker != null) {
            if (updateChecker.isDownloading()) {
                updateChecker.cancel();
            }
            updateChecker.unregister();
            updateChecker = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseUpdateChecker();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onVersionInfo(CheckVersionInfo info) {
        // A return value of 0 shows the already-latest message and releases the checker; any other
        // value keeps it.
        if (info.getReturnValue() == 0) {
            DownloadUtils.showMessageDialog(activityContext, "当前版本已经是最新版本");
            releaseUpdateChecker();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // A check that onVersionInfo already ended (no newer version) is no failure.
        if(loading && updateChecker != null) {
            // A true value while a checker still exists shows a failure message and releases the
            // checker.
            DownloadUtils.showMessageDialog(activityContext, "更新失败！");
            releaseUpdateChecker();
        }
    }

    /**
     * Position 0 is home, 1 is the bind list of type 1, 2 is the bind list of type 2 and 3 is the
     * my page. Each fragment is added to R.id.content on first use and shown after that.
     * Everything is hidden first, so at most one fragment is visible after the commit; any other
     * position leaves all of them hidden.
     */
    public void showFragment(int pos) {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        switch (pos) {
            case 0:
                if (homeFragment != null) {
                    ft.show(homeFragment);
                } else {
                    homeFragment = HomeFragment.newInstance();
                    ft.add(R.id.content, homeFragment);
                }
                break;
            case 1:
                if (bandFragment != null) {
                    ft.show(bandFragment);
                } else {
                    bandFragment = BindListFragment.newInstance(1);
                    ft.add(R.id.content, bandFragment);
                }
                break;
            case 2:
                if (debugFragment != null) {
                    ft.show(debugFragment);
                } else {
                    debugFragment = BindListFragment.newInstance(2);
                    ft.add(R.id.content, debugFragment);
                }
                break;
            case 3:
                if (myFragment != null) {
                    ft.show(myFragment);
                } else {
                    myFragment = MyFragment.newInstance();
                    ft.add(R.id.content, myFragment);
                }
                break;
        }
        ft.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 处理点击事件
                View curFocus = getCurrentFocus();
                if (curFocus != null) {
                    DownloadUtils.hideKeyboard(activityContext, curFocus);
                }
                break;
            default:
                break;
        }
        // Hides the keyboard on touch-down and still dispatches the event as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initLayout() {
        navigation = findViewById(R.id.navigation);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        session = new PrefsHelper(activityContext);
        // For a logged-in user whose alias_and_tags flag is unset, the stored user id becomes the
        // push alias and the user type becomes the only tag. A missing value falls back to -1, so
        // the alias becomes "-1".
        if (session.isLoggedIn() && !session.getBoolean("alias_and_tags", false)) {
            int userId = session.getInt("user_id", -1);
            int userType = session.getInt("user_type", -1);
            HashSet<String> tags = new HashSet<>();
            tags.add(String.valueOf(userType));
            JPushInterface.setAliasAndTags(getApplicationContext(), String.valueOf(userId), tags, tagAliasCallback);
        }
        // Home is shown last, after any push registration has been started.
        showFragment(0);
    }

    @Override
    protected void initEvents() {
        // Tab selections go to MainNavigationListener, which holds this activity.
        navigation.setOnNavigationItemSelectedListener(navListener);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
