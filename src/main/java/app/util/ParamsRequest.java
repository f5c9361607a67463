/*
 * Volley request whose form fields come from the UpdateRequest payload. HttpUtils.sendPostRequest
 * builds it with the POST method, and Volley calls getParams when it encodes the body.
 */
package app.util;

import android.content.Context;

import app.model.UpdateRequest;
import app.model.UserAgentRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ParamsRequest extends UserAgentRequest {
    final UpdateRequest requestInfo;

    ParamsRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, UpdateRequest request) {
        super(context, method, url, listener, errorListener);
        this.requestInfo = request;
    }

    // 将请求参数转成字符串形式提交
    @Override
    protected Map<String, String> getParams() {
        // Values are converted with String.valueOf and null values stay null. The payload must be
        // non-null because it is iterated directly. For example, {count=3, flag=true} gives
        // {count="3", flag="true"}.
        Map<String, String> params = new HashMap<String, String>();
        HashMap<String, Object> payload = requestInfo.payload ;
        Iterator<Map.Entry<String, Object>> entries = payload.entrySet().iterator() ;
        while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next() ;

                 params.put(entry.getKey(),
                         entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return params;
    }
}
