/*
 * A Volley string request whose only header is a UserAgent value. The value is built from the
 * device's OS release, locale, model and build id, then inserted into the web_user_agent string
 * resource with String.format. getHeaders rebuilds it on every call. buildUserAgent reads
 * resources through the stored Context, so that Context must stay usable while the request runs.
 */
package app.model;

import android.content.Context;
import android.os.Build;

import app.resources.StringRes;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 添加UserAgent的请求
 * 
 */
public class UserAgentRequest extends StringRequest  {
    
    private Context context;
    
    /**
     * 添加UserAgent
     * @param method
     * @param url
     * @param listener
     * @param errorListener
     */
    public UserAgentRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.context = context;
    }
    
    /**
     * 获取user agent
     */
    private String buildUserAgent() {
        Locale locale = context.getResources().getConfiguration().locale;
        
        // Add version
        final String version = Build.VERSION.RELEASE;
        StringBuffer buffer = new StringBuffer();
        // An empty release string is replaced with "1.0"; a release of "9" is used as is.
        buffer.append(version.length() > 0 ? version : "1.0");
        
        // Add language
        buffer.append("; ");
        final String language = locale.getLanguage();
        // Locale.getCountry returns "" when no country is set, so language "en" without a country
        // still appends the dash, giving "en-". With country "US" it gives "en-us".
        if (language != null) {
            buffer.append(language.toLowerCase());
            final String country = locale.getCountry();
            if (country != null) {
                buffer.append("-");
                buffer.append(country.toLowerCase());
            }
        } else {
            buffer.append("en");
        }
        
        // Add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            final String model = Build.MODEL;
            if (model.length() > 0) {
                buffer.append("; ");
                buffer.append(model);
            }
        }
        // Example: release "9", locale en_US, a codename other than REL, and build id "X1" give
        // the buffer "9; en-us Build/X1".
        final String id = Build.ID;
        if (id.length() > 0) {
            buffer.append(" Build/");
            buffer.append(id);
        }
        
        // The resource text is the format pattern, and the buffer fills its single argument.
        return String.format(context.getResources().getText(StringRes.web_user_agent)
                .toString(), buffer);
    }
    
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        String ua = buildUserAgent();
        params.put("UserAgent", ua);
        return params;
    }
}
