/*
 * Volley error callback for POST requests from HttpUtils. It posts the VolleyError to the handler
 * as code 2, which ResultHandler turns into error text and a failed result.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorMessageListener implements Response.ErrorListener {
    final Handler handler;

    ErrorMessageListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
       Message msg = new Message();
       msg.what = 2;
       msg.obj = error;
       handler.sendMessage(msg);
    }
}
