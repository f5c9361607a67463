/*
 * Volley success callback for POST requests. It logs the raw body, asks the request's parser for
 * an error and parses the body only when there is none. The result is posted as code 0 with the
 * error text, code 1 with the parsed value, or code 2 with a ParseError when fastjson rejects the
 * body.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.model.UpdateRequest;
import app.model.ValueHolder;
import app.parse.ResponseParser;

import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.Response;

final class JsonResponseListener implements Response.Listener<String> {
    final UpdateRequest request;
    final Handler handler;

    JsonResponseListener(UpdateRequest request, Handler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onResponse(final String jsonstr) {
        Log.v("jsonstr",jsonstr);
        ValueHolder holder = new ValueHolder();
        Message msg = new Message();
        try {
            ResponseParser<?> parser = request.parser;

            // Checked first, so a body whose "result" maps to a message never reaches parseBody.
            String error = parser.parseError(jsonstr);
            if (error != null) {
                holder.code = 0;
                holder.value = error;

            } else {
                holder.value = parser.parseBody(jsonstr);
                holder.code = 1; // 返回成功
            }

            msg.what = holder.code;
            msg.obj = holder.value;
            handler.sendMessage(msg);
        } catch (JSONException e) {
            Log.e(HttpUtils.class.getSimpleName(), e.getLocalizedMessage(), e);
            // A body that can't be parsed is reported as a failed request.
            msg.what = 2;
            msg.obj = new ParseError(e);
            handler.sendMessage(msg);
        }
    }
}
