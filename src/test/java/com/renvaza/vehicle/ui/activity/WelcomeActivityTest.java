/*
 * Exercises the welcome screen under Robolectric. It runs a version check and then, two seconds
 * later, hands on to the login or main screen according to the saved session. startAndAwaitCheck
 * keeps sleeping and idling until the check's answer has scheduled that delayed hand-on. After
 * that the tests move the looper clock by hand with idleFor. When the server reports a newer
 * version, a dialog shows and nothing is started.
 */
package com.renvaza.vehicle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import app.util.Constants;
import app.util.PrefsHelper;
import appserver.AppServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the screen and waits until the version check's answer has scheduled the hand-on. */
    private WelcomeActivity startAndAwaitCheck() throws InterruptedException {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Loops while the next scheduled task is not in the future, that is, before the check's
        // answer has scheduled the delayed hand-on. It gives up after 50 rounds.
        for (int i = 0; i < 50 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
            Thread.sleep(100);
            looper.idle();
        }
        return activity;
    }

    private static String next(WelcomeActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null intent means nothing was started yet.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void noServerGoesOnAfterTwoSeconds() throws Exception {
        WelcomeActivity activity = startAndAwaitCheck();
        // Nothing is started after 1900 ms. The next 100 ms reach the 2-second delay, and the
        // login screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(next(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // With a saved session, the same start leads to the main screen instead.
        new PrefsHelper(RuntimeEnvironment.getApplication()).saveUserInfo("13800000001", 1001, 2, 1, 1, "imei");
        activity = startAndAwaitCheck();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void serverAnswersNoUpdateThenNewerVersion() throws Exception {
        AppServer server = AppServer.start(Constants.serverHost, 7779);
        try {
            WelcomeActivity activity = startAndAwaitCheck();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // With a server that reports no newer version, the screen hands on after two seconds
            // and shows no dialog.
            assertEquals(LoginActivity.class.getName(), next(activity));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // With this version code the server reports an update, so a dialog appears and no
            // hand-on follows.
            server.versionCode = 25;
            activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The hand-on is never scheduled here, so the loop waits for the dialog instead of
            // using startAndAwaitCheck.
            for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog != null && dialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(next(activity));
        } finally {
            server.stop();
        }
    }
}
