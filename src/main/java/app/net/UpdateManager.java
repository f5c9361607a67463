/*
 * Lazily creates one process-wide Volley RequestQueue and adds requests to it with a fixed retry
 * policy. getInstance is synchronized and keeps the first Context it receives; contexts passed on
 * later calls are ignored. The queue is built from that context's application context.
 */
package app.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public class UpdateManager {
    
    private static UpdateManager instance;
    
    private Context context;
    
    private RequestQueue requestQueue;
    
    private UpdateManager(Context context) {
        this.context = context; 
        requestQueue = getRequestQueue();
    }
    
    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }
    
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            // VolleyLog.DEBUG is a global flag and is switched off when the first queue is built.
            VolleyLog.DEBUG = false;
        }
        return requestQueue;
    }
    
    public <T> void addToRequestQueue(Request<T> req) {
        // A 15000 ms timeout, 0 retries and a backoff multiplier of 1.0 mean one attempt per
        // request, failing after 15 seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        getRequestQueue().add(req);
    }
    
}
