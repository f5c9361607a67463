/*
 * Exercises the maintenance photo screen for one VIN under Robolectric against a local AppServer's
 * photos map. Type 0 takes photos and uploads them, and type 1 shows the photos already stored.
 * The camera is played by hand: shoot taps a photo slot, takes the EXTRA_OUTPUT Uri from the
 * intent started for a result and writes a PNG of the given width there inside Constants.photoDir.
 * takePhoto then delivers RESULT_OK for that request. Native graphics mode lets the activity's
 * real bitmap decoding and scaling run.
 */
package com.renvaza.vehicle.ui.activity;

import static com.renvaza.vehicle.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import app.util.Constants;
import appserver.AppServer;

import com.renvaza.hsmpda.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start: the real bitmap code runs
public class VehMaintenanceActivityTest {
    private static final String VIN = "LJ1ABCDE123456781";
    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start(Constants.serverHost, 7779);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Constants.photoDir was fixed by the first test of this JVM; keep the storage root under it
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.photoDir).getParentFile().getParentFile().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ActivityController<VehMaintenanceActivity> build(int type) {
        // The VIN is passed as "key_intent_vin", the same key the binding screen uses when it
        // opens this one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehMaintenanceActivity.class)
                .putExtra("key_intent_vin", VIN).putExtra("activity_type", type);
        return Robolectric.buildActivity(VehMaintenanceActivity.class, intent).setup();
    }

    private static VehMaintenanceActivity open(int type) {
        return build(type).get();
    }

    /** Plays the camera up to its result: writes a picture where the intent asks. */
    private static File shoot(VehMaintenanceActivity activity, int viewId, int width) throws Exception {
        activity.findViewById(viewId).performClick();
        // Only peeks at the request, so it stays queued for takePhoto to consume, or it is left
        // pending when the screen is recreated.
        Uri out = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Constants.photoDir, out.getLastPathSegment());
        try (FileOutputStream os = new FileOutputStream(file)) {
            // The height is fixed at 30, so only the width decides whether the activity scales the
            // picture down.
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }

    /** Plays the camera: writes a picture where the intent asks and returns RESULT_OK. */
    private static File takePhoto(VehMaintenanceActivity activity, int viewId, int width) throws Exception {
        File file = shoot(activity, viewId, width);
        // Consumes the request that shoot peeked at and answers with its own intent, so the result
        // matches the pending request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        return file;
    }

    @Test
    public void takeTwoPhotosAndUpload() throws Exception {
        VehMaintenanceActivity activity = open(0);
        takePhoto(activity, R.id.imageView, 40);
        File large = takePhoto(activity, R.id.imageView3, 2560);
        assertEquals(2, activity.photoMap.size());
        // A 2560-pixel-wide picture is rewritten at 1280 wide, while the 40-pixel one stays as it
        // is.
        assertEquals(1280, BitmapFactory.decodeFile(large.getPath()).getWidth()); // scaled down

        shadowOf(activity).clickMenuItem(R.id.submit);
        waitFor(activity::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // imageView and imageView3 fill slots 0 and 2, so the server stores exactly those keys.
        assertEquals("[0, 2]", server.photos.get(VIN).keySet().toString());
    }

    @Test
    public void viewModeShowsStoredPhotos() throws Exception {
        // A single one-byte entry in slot 1 is enough for the view mode to list one stored photo.
        TreeMap<Integer, byte[]> slots = new TreeMap<>();
        slots.put(1, new byte[]{1});
        server.photos.put(VIN, slots);
        VehMaintenanceActivity activity = open(1);
        waitFor(() -> activity.photoMap.size() == 1);

        activity.findViewById(R.id.imageView2).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        // Tapping the slot opens the image viewer with the server URL of that slot's picture, here
        // slot 1 for this VIN.
        assertEquals(Constants.serverUrl + "/photo/" + VIN + "/1.png", image.getStringExtra("path"));
        ImageActivity imageActivity = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        imageActivity.findViewById(R.id.imageView).performClick();
        assertTrue(imageActivity.isFinishing());
    }

    @Test
    public void photoIsKeptWhenTheScreenIsRecreatedDuringCapture() throws Exception {
        ActivityController<VehMaintenanceActivity> controller = build(0);
        shoot(controller.get(), R.id.imageView2, 40);
        VehMaintenanceActivity recreated = controller.recreate().get(); // as after the process was killed
        // The recreated instance never saw the request, so the result is delivered by hand with
        // request code 1. It must still find the file written during capture.
        recreated.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(1, recreated.photoMap.size());
    }

    @Test
    public void unreadableRepliesEndLoadingWithError() throws Exception {
        server.stop();
        HttpServer http = MainActivityTest.cutOffJsonServer();
        try {
            VehMaintenanceActivity activity = open(0);
            // Waits until the photo list load fails and its error dialog replaces the progress
            // dialog. Every progress dialog shown so far must then be dismissed.
            waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)); // the photo list
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog) assertFalse(d.isShowing());
            }
            takePhoto(activity, R.id.imageView, 40);
            shadowOf(activity).clickMenuItem(R.id.submit); // the upload
            // The upload reply is also unreadable, and the screen reports it with the failure
            // toast.
            waitFor(() -> "提交失败!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void submitWithoutPhotoAsksForOne() throws Exception {
        VehMaintenanceActivity activity = open(0);
        // Submitting with no photo only shows a toast asking for one.
        shadowOf(activity).clickMenuItem(R.id.submit);
        waitFor(() -> "请选择图片后，在提交!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
