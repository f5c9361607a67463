package stats;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service the app reports screen visits to (the service is not
 * available here). It times each screen from onResume to onPause and logs the visit.
 */
public class StatsAgent {

    private static final Map<String, Long> started = new HashMap<>();

    public static synchronized void onResume(Context context) {
        started.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = started.remove(page);
        if (start != null) {
            Log.d("StatsAgent", page + " visited for " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
