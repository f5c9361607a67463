/*
 * Maps the four bottom navigation items, home, bind, debugging and me, to fragment indexes 0 to 3
 * on MainActivity. Returning true lets the bar mark the item as selected.
 */
package com.renvaza.vehicle.ui.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.renvaza.hsmpda.R;

/**
 * 底部导航按钮的点击事件处理
 */
class MainNavigationListener implements
        BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                activity.showFragment(0);
                return true;
            case R.id.navigation_bind:
                activity.showFragment(1);
                return true;
            case R.id.navigation_debugging:
                activity.showFragment(2);
                return true;
            case R.id.navigation_me:
                activity.showFragment(3);
                return true;
        }
        // An unknown item id is not consumed, and the selection stays as it was.
        return false;
    }
}
