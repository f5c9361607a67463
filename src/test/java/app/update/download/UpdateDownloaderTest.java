/*
 * Checks the in-app update download under Robolectric. A local AppServer reports version 25
 * (1.2.0) and serves a small zip with an AndroidManifest.xml entry, while external storage is
 * marked mounted and the storage permissions are granted. enqueueUpdate launches WelcomeActivity,
 * polls for the update dialog, presses its positive button and returns the single DownloadManager
 * request. finishDownload sets that request's status and sends the download-complete broadcast.
 * The tests check the requested URI, that finishing with the server's APK in place leads on to
 * LoginActivity and starts nothing else, and the error toast shown when no file was written or the
 * download failed.
 */
package app.update.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.resources.StringRes;
import app.util.Constants;

import appserver.AppServer;

import com.renvaza.vehicle.ui.activity.LoginActivity;
import com.renvaza.vehicle.ui.activity.WelcomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(Constants.serverHost, 7779);
        // Reported as the latest version; enqueueUpdate depends on the app treating it as newer
        // than itself, or no update dialog appears.
        server.versionCode = 25;
        server.versionName = "1.2.0";
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            // A zip that holds an AndroidManifest.xml entry, the shape that
            // DownloadUtils.isApkValid accepts as an APK.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{3, 0, 8, 0});
        }
        server.apk = apk.toByteArray();
        // Done before every test, so the app sees mounted external storage and granted storage
        // permissions when it reaches the download step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, waits for the update dialog, presses its button: the download's request. */
    private DownloadManager.Request enqueueUpdate() throws InterruptedException {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AlertDialog dialog = null;
        // Polls up to 100 times, 50 ms apart, because the dialog appears only after the server has
        // answered; each round idles the main looper so posted work can show it.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("update dialog", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request shows that one press enqueues one download.
        assertEquals(1, downloads.getRequestCount());
        return downloads.getRequest(0); // the shadow numbers downloads from 0
    }

    private void finishDownload(DownloadManager.Request request, int status) {
        // The status is set before the broadcast, so the receiver reads the final state when it
        // runs during the idle below.
        shadowOf(request).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionEnqueuesServerApk() throws Exception {
        assertEquals(server.apkUrl(), shadowOf(enqueueUpdate()).getUri().toString());
    }

    @Test
    public void apkNotSignedLikeAppIsNotInstalled() throws Exception {
        DownloadManager.Request request = enqueueUpdate();
        // The APK is written by hand at the request's destination, since the shadow
        // DownloadManager fetches nothing itself.
        File file = new File(shadowOf(request).getDestination().getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(server.apk);
        }
        finishDownload(request, DownloadManager.STATUS_SUCCESSFUL);
        // Two seconds of looper time let delayed work after the download run before the test
        // checks which activities were started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // setLoading(true) moves on from the welcome screen; nothing opened the installer before.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No further start was recorded, so no installer intent followed the LoginActivity start.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void downloadWithoutApkShowsError() throws Exception {
        finishDownload(enqueueUpdate(), DownloadManager.STATUS_SUCCESSFUL); // nothing was written
        // Both error tests expect the same download_error text: this one for a missing file, the
        // next for a failed status.
        assertEquals(app.getString(StringRes.download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the download's progress
    }

    @Test
    public void failedDownloadShowsError() throws Exception {
        finishDownload(enqueueUpdate(), DownloadManager.STATUS_FAILED);
        assertEquals(app.getString(StringRes.download_error), ShadowToast.getTextOfLatestToast());
    }
}
