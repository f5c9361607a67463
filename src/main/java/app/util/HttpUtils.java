/*
 * Turns an UpdateRequest into a Volley request and queues it on the UpdateManager singleton. Both
 * methods build the URL from the base url, a slash and the string resource named by requestType.
 * GET appends the payload as a query string and replies through SilentJsonListener. POST sends the
 * payload as form fields through ParamsRequest and replies through JsonResponseListener.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import app.model.UpdateRequest;
import app.model.UserAgentRequest;
import app.net.UpdateManager;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Iterator;

public class HttpUtils {


    public static void sendGetRequest(UpdateRequest request, Handler handler)  {
        UpdateManager instance = UpdateManager.getInstance(request.context);
        StringBuilder url = new StringBuilder(request.url + "/" + request.context.getString(request.requestType));

        HashMap<String, Object> params = request.payload ;

        // 构造请求参数
        if(params != null && !params.isEmpty()) {
            url.append("?");
            Iterator<String> keys = params.keySet().iterator();
            while(keys.hasNext()) {
                String key = keys.next();
                url.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key))));
                if(keys.hasNext()) {
                    url.append("&");
                }
            }
        }
        SilentJsonListener listener = new SilentJsonListener(request, handler);
        ErrorResultListener errorResultListener = new ErrorResultListener(handler);


        UserAgentRequest getRequest = new UserAgentRequest(request.context, Request.Method.GET, url.toString(), listener, errorResultListener) ;
        instance.addToRequestQueue(getRequest);
    }

    /**
     * 检查当前WIFI或者数据连接是否可用?
     */
    public static  boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // True only if there is an active network and it reports itself available.
        return info != null && info.isAvailable();
    }

    /** 发送post请求 跟表单一样 */
    public static void sendPostRequest(final UpdateRequest request, Handler handler)  {
        String url = request.url + "/" + request.context.getString(request.requestType) ;
        UpdateManager instance = UpdateManager.getInstance(request.context);
        UserAgentRequest postRequest = new ParamsRequest(request.context, Request.Method.POST,
                url,
                new JsonResponseListener(request, handler),
                new ErrorMessageListener(handler), request)  ;
        instance.addToRequestQueue(postRequest);
    }

}
