/*
 * Exercises the SMS-code login screen under Robolectric against a local AppServer, with
 * SMSSDK.lastCode supplying the code issued for a number. Each test builds a fresh activity, which
 * tearDown destroys before stopping the server. signIn runs the whole sequence: enter the phone,
 * request a code, idle so the request goes out, type a code and press the sign-in button.
 * dialogSays polls for the resulting message because replies arrive on other threads.
 */
package com.renvaza.vehicle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.util.Constants;
import app.util.PrefsHelper;
import appserver.AppServer;
import cn.smssdk.SMSSDK;

import com.renvaza.hsmpda.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AppServer server;
    /**
     * Kept so that tearDown can destroy the activity it built.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    private EditText phone;

    @Before
    public void setUp() {
        server = AppServer.start(Constants.serverHost, 7779);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        phone = activity.findViewById(R.id.et_phone);
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    /** Asks for a code, types the given code (null: the one issued) and signs in. */
    private void signIn(String number, String code) {
        phone.setText(number);
        activity.getCodeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(code != null ? code : SMSSDK.lastCode(number));
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    /** Waits (bounded) for a dialog with the message; true when it showed. */
    private static boolean dialogSays(String message) throws InterruptedException {
        // Up to 50 rounds of idle and a 100 ms sleep, about five seconds. The check needs the
        // latest dialog to be showing with exactly this message.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString())) return true;
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void codeSignsInAndOpensMain() throws Exception {
        // as the start: the phone permission granted, on a device that reports no IMEI
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        signIn("13800000001", null);
        // Once a code is requested, the button is disabled and counts down from 60 seconds.
        assertFalse(activity.getCodeView.isEnabled());
        assertEquals("60秒后重新获取", activity.getCodeView.getText().toString());
        Intent next = null;
        // Polls for up to about five seconds for the activity start that follows the asynchronous
        // login reply.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = null; // the permission request
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        PrefsHelper session = new PrefsHelper(activity);
        // The session holds the phone, the user id 1001 sent by the server, "000000" as the IMEI
        // because the device reports none, and the alias flag.
        assertEquals("13800000001", session.getString("user_phone", null));
        assertEquals(1001, session.getInt("user_id", 0));
        assertEquals("000000", session.getString("imei", null));
        assertTrue(session.getBoolean("alias_and_tags", false));
    }

    @Test
    public void checksPhoneCodeAndUser() throws Exception {
        // An empty phone is reported as required and "12345" as invalid, both on the field itself
        // before any request is made.
        activity.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(activity.getString(R.string.error_field_required), phone.getError().toString());
        phone.setText("12345");
        activity.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(activity.getString(R.string.error_invalid_phone), phone.getError().toString());

        // The wrong code "x" is refused. The number 13900000000 then gets a valid code but is not
        // a user, so the login itself fails.
        signIn("13800000001", "x");
        assertTrue(dialogSays("验证码不正确"));
        signIn("13900000000", null);
        assertTrue(dialogSays("登陆失败"));
        // Enter in the code field checks the code as the button does
        phone.setText("13800000001");
        EditText code = activity.findViewById(R.id.et_verification_code);
        code.setText("x");
        code.onEditorAction(EditorInfo.IME_NULL);
        assertTrue(dialogSays("验证码不正确"));
        // No session is saved after any of these failures, so user_id still reads as its default
        // 0.
        assertEquals(0, new PrefsHelper(activity).getInt("user_id", 0));
    }
}
