/*
 * Exercises the vehicle binding screen under Robolectric against a local AppServer that each test
 * starts and stops. A test opens the screen in a mode: 0 creates a new binding, 1 confirms a
 * pending one, and 2 changes or unbinds an existing one. Modes 1 and 2 also pass the server's own
 * record as "bind_info". The test then types or scans values and submits, answers each dialog by
 * its exact message through tap, and checks the server's bindings, the saved preferences and the
 * next started activity. The helpers idle the main looper after every action so that UI work
 * posted by clicks and scans runs before the assertions.
 */
package com.renvaza.vehicle.ui.activity;

import static com.renvaza.vehicle.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.device.ScanManager;
import android.os.Looper;
import android.widget.Spinner;

import app.util.Constants;
import app.util.PrefsHelper;
import appserver.AppServer;

import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;
import com.renvaza.hsmpda.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindVehicleActivityTest {
    /**
     * A full 17-character VIN in upper case. The first test types it in lower case and expects the
     * server to store exactly this form.
     */
    private static final String VIN = "LJ1ABCDE123456789";
    private AppServer server;

    @Before
    public void setUp() {
        // Every test class here uses port 7779, so tearDown has to stop the server before the next
        // test can start one on the same port.
        server = AppServer.start(Constants.serverHost, 7779);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen as the lists do, for a binding of the server's (by terminal) or a new one. */
    private BindVehicleActivity open(int mode, String remoteId) {
        // The extra keys must match the ones the activity reads. "activity_type" selects the mode
        // described above.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BindVehicleActivity.class).putExtra("activity_type", mode);
        if (remoteId != null) {
            VehicleBindListInfo info = new VehicleBindListInfo();
            // The remoteId must already be a key of server.bindings. Otherwise get returns null
            // and building the info fails.
            info.setVIN(server.bindings.get(remoteId).vin);
            info.setRemoteID(remoteId);
            info.setVeh_Type(server.bindings.get(remoteId).vehType);
            it.putExtra("bind_info", info);
        }
        return Robolectric.buildActivity(BindVehicleActivity.class, it).setup().get();
    }

    /** Waits for the dialog with this message and taps its positive button. */
    private static void tap(String message) throws InterruptedException {
        // Matches on the exact message, so an earlier dialog with other text is not tapped by
        // mistake. String.valueOf turns a null message into "null", which never matches.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted, such as the next request or the next dialog, before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scan(BindVehicleActivity a, String code) {
        // The scan must be accepted; the idle then delivers its result to whichever field is
        // active.
        assertTrue(ScanManager.read(a, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindNewVehicleOpensPhotoScreenAndSavesType() throws Exception {
        BindVehicleActivity a = open(0, null);
        a.vinEdit.setText(VIN.toLowerCase());
        a.remoteIdEdit.setText("1000000003");
        a.findViewById(R.id.rb_type_straight_arm).performClick();
        assertTrue(a.findViewById(R.id.spinner_type).isEnabled()); // the unchecked ECU radio leaves it
        ((Spinner) a.findViewById(R.id.spinner_type)).setSelection(1);
        a.battery1Edit.setText("B9");
        a.findViewById(R.id.tv_submit).performClick();
        // The photo screen is started only after this success dialog is confirmed.
        tap("绑定成功");

        AppServer.Binding b = server.bindings.get("1000000003");
        assertEquals(VIN, b.vin);
        assertEquals("GTBZ16", b.vehType);
        assertEquals("B9", b.batteryNums.get(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VehMaintenanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VIN, next.getStringExtra("key_intent_vin"));
        assertEquals("GTBZ16", new PrefsHelper(a).getString("VEH_TYPE", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void submitBindChecksVinEcuAndServerRefusal() throws Exception {
        // Validation runs in order, VIN first and then the ECU number, and each failure shows only
        // a toast and sends no request.
        BindVehicleActivity a = open(0, null);
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("VIN码不可为空", ShadowToast.getTextOfLatestToast());
        a.vinEdit.setText(VIN);
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("ECU编号不可为空", ShadowToast.getTextOfLatestToast());
        a.remoteIdEdit.setText("1000000001");
        a.findViewById(R.id.tv_submit).performClick();
        // The seed already binds 1000000001 to another vehicle. The refusal dialog leaves that
        // record unchanged and keeps the screen open.
        tap("ECU编号1000000001已绑定车辆");
        assertFalse(server.bindings.get("1000000001").vin.equals(VIN));
        assertFalse(a.isFinishing());
    }

    @Test
    public void changeAfterConfirmWithBatteriesFromServer() throws Exception {
        BindVehicleActivity a = open(2, "1000000001");
        // Waits until the battery numbers loaded from the server fill the fields. Editing earlier
        // could be overwritten when the load arrives.
        waitFor(() -> a.battery2Edit.getText().toString().equals("B0002"));
        a.battery3Edit.setText("B0003");
        a.findViewById(R.id.tv_submit).performClick();
        tap("请确认执行修改操作");
        tap("修改成功");
        // Four battery slots are sent in order. The empty fourth slot is stored as "", and the
        // edited third slot lands at index 2.
        assertEquals(Arrays.asList("B0001", "B0002", "B0003", ""), server.bindings.get("1000000001").batteryNums);
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmPendingBinding() throws Exception {
        BindVehicleActivity a = open(1, "1000000002");
        a.findViewById(R.id.tv_submit).performClick();
        tap("确认成功");
        // Confirming the pending binding sets its state to 1.
        assertEquals(1, server.bindings.get("1000000002").state);
        assertTrue(a.isFinishing());
    }

    @Test
    public void unbindAfterConfirm() throws Exception {
        BindVehicleActivity a = open(2, "1000000001");
        // Like change, unbind asks for a confirmation first and then reports its result; only then
        // is the record removed.
        a.findViewById(R.id.tv_unbind).performClick();
        tap("请确认执行解绑操作");
        tap("解绑成功");
        assertFalse(server.bindings.containsKey("1000000001"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanGoesIntoActiveFieldByLength() throws Exception {
        BindVehicleActivity a = open(0, null);
        // This button makes the ECU field the scan target. The 5-character code is rejected and
        // leaves the field empty, while the 12-digit one is accepted and resets the button text.
        a.scanButton.performClick();
        scan(a, "12345");
        assertEquals("", a.remoteIdEdit.getText().toString());
        scan(a, "100000000004");
        assertEquals("100000000004", a.remoteIdEdit.getText().toString());
        assertEquals("扫码", a.scanButton.getText().toString());
        a.scanBattery3Button.performClick();
        scan(a, "B33");
        assertEquals("B33", a.battery3Edit.getText().toString());
        a.scanVinButton.performClick();
        // A 17-character VIN goes into the VIN field. It also fills the battery fields from the
        // server's record for that VIN, which the wait below observes.
        scan(a, "LJ1ABCDE123456781");
        assertEquals("LJ1ABCDE123456781", a.vinEdit.getText().toString());
        waitFor(() -> a.battery2Edit.getText().toString().equals("B0002"));
        assertEquals("B0001", a.battery1Edit.getText().toString());
    }
}
