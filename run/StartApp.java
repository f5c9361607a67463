/*
 * Drives the whole app under Robolectric with native graphics, so drawn views produce real pixels.
 * It starts AppServer on Constants.serverHost port 7779 and grants every permission the package
 * requests. It then follows the chain of activities from the launch intent: each one is built and
 * set up, and settle() runs the main looper until a next start appears or time runs out. Only then
 * is the screen drawn. The loop ends when settle returns null, and the server is stopped in
 * finally even when a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.util.Constants;
import appserver.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the server replacement and launches the app under Robolectric as the launcher
 * would. It grants the permissions a user would grant, opens each activity that the app starts,
 * and for each screen prints its name and writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(Constants.serverHost, 7779);
        try {
            Application app = RuntimeEnvironment.getApplication();
            String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Granting before any activity is built means permission checks made during setup
            // already see the permissions as granted.
            shadowOf(app).grantPermissions(permissions);
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (next != null) {
                Class<? extends Activity> screen =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                // The next intent is taken before the screenshot, so the picture shows the screen
                // after its looper work and waiting have run.
                next = settle(activity);
                screenshot(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper and waits for the network until the screen starts another, or 10 s pass. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // 100 rounds, each of 100 ms looper time plus 100 ms of real sleep, give at most about 10
        // s of looper time and 10 s of wall time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Starts made through the application context are recorded on the application's shadow
            // rather than the activity's, so both are checked.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1: a view not laid out reports zero width or
        // height, and createBitmap rejects sizes of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
