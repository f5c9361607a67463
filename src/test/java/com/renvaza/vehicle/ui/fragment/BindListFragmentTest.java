/*
 * Exercises the paged binding list fragment under Robolectric against a local AppServer that
 * carries 11 extra bound vehicles for the logged-in user. The first test pages the "bound" tab of
 * the main screen through its date headers, opens rows and the add button, and searches. The
 * second starts the unbound list offline, checks its error page, then restores the network,
 * reloads and opens a row. This file's own waitFor also advances the looper clock, so delayed
 * scrolling and search work gets to run.
 */
package com.renvaza.vehicle.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.Constants;
import app.util.PrefsHelper;
import appserver.AppServer;

import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;
import com.renvaza.hsmpda.R;
import com.renvaza.vehicle.ui.activity.BindVehicleActivity;
import com.renvaza.vehicle.ui.activity.MainActivity;
import com.renvaza.vehicle.ui.activity.UnboundListActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindListFragmentTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start(Constants.serverHost, 7779);
        new PrefsHelper(RuntimeEnvironment.getApplication()).saveUserInfo("13800000001", 1001, 2, 1, 1, "imei");
        for (int i = 0; i < 11; i++) { // 6 on 06-02, 5 on 06-01: with the seed's one bound, 12 over two pages
            AppServer.Binding b = new AppServer.Binding();
            // Produces VINs LJ1TEST0000000010 to LJ1TEST0000000020 and remote ids 2000000010 to
            // 2000000020. The first six are on 06-02 at minutes 10 to 15, and the other five on
            // 06-01 at minutes 16 to 20.
            b.vin = "LJ1TEST00000000" + (10 + i);
            b.remoteId = "20000000" + (10 + i);
            b.state = 1;
            b.userId = 1001;
            b.vehType = "GTJ-0608";
            b.rksj = (i < 6 ? "2024-06-02 10:" : "2024-06-01 10:") + (10 + i) + ":00";
            server.bindings.put(b.remoteId, b);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round sleeps 50 ms for replies and moves the looper clock on by 100 ms, so tasks posted
     * with a delay also run. It allows at most 50 rounds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent tap(Activity activity, View row) {
        // Every row and the add button must start the binding screen, which this helper asserts
        // before returning the intent.
        row.performClick();
        Intent it = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindVehicleActivity.class.getName(), it.getComponent().getClassName());
        return it;
    }

    private static BindListFragment shownList(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BindListFragment && !f.isHidden()) return (BindListFragment) f;
        }
        throw new AssertionError("no list shown");
    }

    @Test
    public void boundTabPagesWithDateHeadersSearchesAndOpensRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_bind);
        shadowOf(Looper.getMainLooper()).idle();
        BindListFragment list = shownList(activity);
        waitFor(() -> "已绑定：12台".equals(list.titleView.getText().toString()));
        // The first page holds 10 rows under 2 headers. The header at 0 is 06-02 with six rows at
        // 1 to 6, and the header at 7 is 06-01 with rows 8 to 11.
        assertEquals(12, list.adapter.getItemCount()); // 2 headers + 10 rows
        assertEquals("2024-06-02", list.vehicleStore.items.get(0).getText());
        assertEquals("2024-06-01", list.vehicleStore.items.get(7).getText());

        RecyclerView rv = list.getView().findViewById(R.id.list);
        // Child 1 is the newest row, i=5 at 10:15 on 06-02. Rows therefore run newest first, and a
        // row opens in mode 2.
        Intent it = tap(activity, rv.getChildAt(1));
        assertEquals(2, it.getIntExtra("activity_type", -1));
        assertEquals("LJ1TEST0000000015", ((VehicleBindListInfo) it.getSerializableExtra("bind_info")).getVIN());
        it = tap(activity, list.getView().findViewById(R.id.bind));
        assertEquals(0, it.getIntExtra("activity_type", -1));
        assertEquals("新增绑定", it.getStringExtra("title"));

        // Reaching the end loads page 2. Its first row is still 06-01 and needs no header at 12,
        // then header 13 is "2024-05-20" with the seed's row at 14: 15 items.
        rv.smoothScrollToPosition(11);
        waitFor(() -> list.adapter.getItemCount() == 15);
        assertEquals(2, list.page);
        assertEquals("2024-05-20", list.vehicleStore.items.get(13).getText());
        list.getView().findViewById(R.id.iv_back_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.layoutManager.findFirstVisibleItemPosition());

        EditText search = list.getView().findViewById(R.id.search_edt);
        // A search with no match ends the refresh with no children and a count of 0. "0000000012"
        // matches one VIN, which gives one header and one row.
        search.setText("NOSUCHVIN");
        waitFor(() -> !list.refreshLayout.isRefreshing());
        assertEquals(0, rv.getChildCount());
        assertEquals("已绑定：0台", list.titleView.getText().toString());
        search.setText("0000000012");
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals("已绑定：1台", list.titleView.getText().toString());
        assertEquals("LJ1TEST0000000012", list.vehicleStore.items.get(1).getInfo().getVIN());
    }

    @Test
    public void unboundListShowsNetErrorPageThenReloadsAndOpensBind() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Removing the active network before the activity is built makes it show the error page
        // instead of the list. The saved network is restored before the reload.
        shadowOf(cm).setActiveNetworkInfo(null);
        UnboundListActivity activity = Robolectric.buildActivity(UnboundListActivity.class).setup().get();
        assertEquals("当前未绑定", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_net_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.tv_refresh).performClick();
        BindListFragment list = (BindListFragment) activity.getSupportFragmentManager().findFragmentByTag("content_fragment");
        RecyclerView rv = activity.findViewById(R.id.list);
        // The reload lists 4 unbound terminals. A tap on the first opens a new binding, mode 0,
        // titled with its remote id.
        waitFor(() -> rv.getChildCount() == 4);
        assertEquals("未绑定：4台", list.titleView.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.page_net_error).getVisibility());
        Intent it = tap(activity, rv.getChildAt(0));
        assertEquals(0, it.getIntExtra("activity_type", -1));
        assertEquals("1000000003", it.getStringExtra("title"));

        activity.findViewById(R.id.txt_left_title).performClick();
        // The left title acts as back and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
