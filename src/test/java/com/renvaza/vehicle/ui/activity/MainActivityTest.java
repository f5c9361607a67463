/*
 * Exercises the main screen under Robolectric with a saved session, storage permissions and a
 * local AppServer. It covers the home counts, switching tabs from a home row, logout from the "me"
 * tab and the version check. The version check is tested both with no newer version and with a
 * failing or unreadable server reply. It also holds waitFor and cutOffJsonServer, which the other
 * test classes here import.
 */
package com.renvaza.vehicle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.Constants;
import app.util.PrefsHelper;
import appserver.AppServer;

import com.renvaza.hsmpda.R;
import com.renvaza.vehicle.ui.fragment.BindListFragment;
import com.renvaza.vehicle.ui.fragment.MyFragment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = AppServer.start(Constants.serverHost, 7779);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The session is saved before the activity is built, so the activity starts as logged in.
        new PrefsHelper(RuntimeEnvironment.getApplication()).saveUserInfo("13800000001", 1001, 2, 1, 1, "imei");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The condition is tested before each 100 ms sleep, for at most 50 rounds, about five seconds.
     * The real sleep lets network threads answer, and the idle runs what they posted. A timeout
     * fails at the final assertTrue.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A server in the app server's place that answers every request with a cut-off JSON body. */
    static HttpServer cutOffJsonServer() throws IOException {
        // Binds the AppServer's own host and port, so a caller must stop the AppServer first, as
        // both callers do.
        HttpServer http = HttpServer.create(new InetSocketAddress(Constants.serverHost, 7779), 0);
        http.createContext("/", ex -> {
            // The reply is a 200 with a correct length but JSON cut off after its first field, so
            // the HTTP call succeeds while parsing fails.
            byte[] body = "{\"returnValue\":1,".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        http.start();
        return http;
    }

    private String row(int i) {
        ListView list = activity.findViewById(R.id.home_summary_listview);
        // Builds the row view through the adapter with no view to recycle and reads its second
        // text.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text2)).getText().toString();
    }

    private boolean shown(Class<?> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only when it is of the type and not hidden; fragments of
            // other tabs stay attached.
            if (type.isInstance(f) && !f.isHidden()) return true;
        }
        return false;
    }

    @Test
    public void homeShowsServerCountsRegistersAliasAndRowOpensBoundTab() throws Exception {
        // Row 5 shows the unbound count, terminals minus bindings. For example, 4 terminals with 1
        // binding give "3台". Row 4 shows bound over total.
        int unbound = server.terminals.size() - server.bindings.size();
        waitFor(() -> row(5).equals(unbound + "台"));
        assertEquals(server.bindings.size() + "台／" + server.terminals.size() + "台", row(4));
        assertTrue(new PrefsHelper(activity).getBoolean("alias_and_tags", false));

        ListView list = activity.findViewById(R.id.home_summary_listview);
        // Clicking row 4 switches to the bound list tab and checks its navigation item.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(BindListFragment.class));
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        assertTrue(nav.getMenu().findItem(R.id.navigation_bind).isChecked());
    }

    @Test
    public void meTabShowsPhoneAndLogoutClearsSession() {
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_me);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(MyFragment.class));
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.my_phone_number)).getText().toString());

        activity.findViewById(R.id.btn_my_logout).performClick();
        // Confirms the logout dialog. The session is then cleared and the login screen started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new PrefsHelper(activity).isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkVersionWithNoNewerVersion() throws Exception {
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_me);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.check_version).performClick();
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "当前版本已经是最新版本".equals(shadowOf(d).getMessage().toString());
        });
        // The first check reports the version as current and shows no failure message.
        assertFalse(said("更新失败！"));

        server.stop(); // a check that really fails
        activity.findViewById(R.id.check_version).performClick();
        // said looks through every dialog shown so far, so the new failure is found even if other
        // dialogs are still listed.
        waitFor(() -> said("更新失败！"));
    }

    @Test
    public void checkVersionWithUnreadableReplySaysUpdateFailed() throws Exception {
        server.stop();
        HttpServer http = cutOffJsonServer();
        try {
            BottomNavigationView nav = activity.findViewById(R.id.navigation);
            nav.setSelectedItemId(R.id.navigation_me);
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.check_version).performClick();
            waitFor(() -> said("更新失败！"));
        } finally {
            http.stop(0);
        }
    }

    /**
     * Scans all shown alert dialogs, not only the latest one. String.valueOf turns a null message
     * into "null", which never matches.
     */
    private static boolean said(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) return true;
        }
        return false;
    }
}
