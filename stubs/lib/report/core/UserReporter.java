package lib.report.core;

import android.util.Log;

/**
 * Stand-in for the crash-report service (not available here). It holds the signed-in user's id and,
 * once a user is set, logs any uncaught crash together with that id before handing it on to the
 * handler that was there before.
 */
public class UserReporter {

    private static volatile String userId;
    private static boolean installed;

    public static synchronized void setUserId(String id) {
        userId = id;
        if (!installed && id != null) {
            installed = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    Log.e("UserReporter", "crash of user " + userId, e);
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }
    }
}
