// Stand-in for the DataSnap connector's DSRESTConnection: runs a DSRESTCommand as a DataSnap REST call,
// GET http://<host>:<port>/datasnap/rest/<Class>/<Method>/<in 1>/<in 2>..., and reads the answer
// {"result":[<out 1>, ..., <return value>]} into the out and return parameters; {"error":"..."} or an
// HTTP error raises DBXException.
package com.embarcadero.javaandroid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Builds only an http URL from the host, the port and the fixed /datasnap/rest path, and sends no
 * credentials, unlike the DataSnap connector, which also takes a protocol, a URL path, a user name
 * and a password.
 */
public class DSRESTConnection {

    private String host;
    private int port;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public DSRESTCommand CreateCommand() {
        return new DSRESTCommand();
    }

    public void execute(DSRESTCommand cmd) throws DBXException {
        try {
            StringBuilder url = new StringBuilder("http://" + host + ":" + port + "/datasnap/rest/" + cmd.text.replace('.', '/'));
            for (DSRESTParameter p : cmd.parameters) {
                if ((p.metaData.direction & 1) != 0) {
                    url.append('/').append(URLEncoder.encode(p.getValue().toPathSegment(), "UTF-8").replace("+", "%20"));
                }
            }
            HttpURLConnection http = (HttpURLConnection) new URL(url.toString()).openConnection();
            http.setRequestMethod(cmd.requestType.name());
            int code = http.getResponseCode();
            InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
            JSONObject answer = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
            if (answer.containsKey("error")) {
                throw new DBXException(answer.getString("error"));
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DBXException("HTTP " + code + " " + http.getResponseMessage());
            }
            JSONArray result = answer.getJSONArray("result");
            int i = 0;
            for (DSRESTParameter p : cmd.parameters) {
                if (p.metaData.direction != 1) {
                    p.getValue().setFromResult(p.metaData.dbxType, result.get(i++));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new DBXException(e.toString());
        }
    }
}
