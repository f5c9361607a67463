package b.d.a;

import lib.report.core.UserReporter;

/**
 * Stand-in for the outside library call the app makes at logout (the library is not available
 * here): it signs the user off, so reports no longer carry the user id set at login.
 */
public class b_2 {

    public static void a() {
        UserReporter.setUserId(null);
    }
}
