package app.net;

import android.content.Context;

import b.a.a.a.l;
import b.a.a.e;
import b.a.a.p;
import b.a.a.q;
import b.a.a.x;

public class UpdateManager {
    
    private static UpdateManager instance;
    
    private Context context;
    
    private q requestQueue;
    
    private UpdateManager(Context context) {
        this.context = context; 
        requestQueue = getRequestQueue();
    }
    
    /**
     * Only the first context passed is kept; later arguments are ignored once the instance exists.
     */
    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }
    
    /**
     * The queue is built once from the application context, so it does not hold on to a passed
     * Activity or receiver.
     */
    public q getRequestQueue() {
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = l.a(context.getApplicationContext());
            x.b_4 = false;
        }
        return requestQueue;
    }
    
    public <T> void addToRequestQueue(p<T> req) {
        req.a(new e(15000, 0, 1.0f));
        getRequestQueue().a(req);
    }
    
}
