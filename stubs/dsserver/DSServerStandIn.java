// Stand-in for the Delphi DataSnap server behind DSProxy (that host is not rebuilt): answers the methods of
// TServerMethods2 over DataSnap REST, GET /datasnap/rest/TServerMethods2/<Method>/<in 1>/<in 2>... ->
// {"result":[<outs and return value in declared order>]}, or HTTP 500 {"error":"..."}. The method declarations
// are the ones DSProxy was generated from, read from its metadata. EchoString and ReverseString compute their
// answers; where one DB_ call writes what another reads, the answers come from the in-memory state below
// (users, tokens, fences, leases); the GPS positions are what the vehicles' terminals reported (arranged by
// the caller). Any other out or return value is the empty value of its declared type.
package dsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.embarcadero.javaandroid.DSProxy;
import com.embarcadero.javaandroid.DSRESTParameterMetaData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DSServerStandIn {

    static final String PREFIX = "/datasnap/rest/";
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /** By username (the cell number): password, UserID, UserType, SPID. */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** By UserID: the inputs of the last DB_WriteToken. */
    public final Map<Integer, JSONObject> tokens = new HashMap<>();
    /** By "HostID/RemoteID": the inputs of the last DB_SetFence or DB_ResetFence. */
    public final Map<String, JSONObject> fences = new LinkedHashMap<>();
    /** The inputs of each DB_Lease_Add, with its LeaseID. */
    public final List<JSONObject> leases = new ArrayList<>();
    /** By RemoteID: long, lat, state. */
    public final Map<String, JSONObject> positions = new HashMap<>();

    private final HttpServer http;

    private DSServerStandIn(HttpServer http) {
        this.http = http;
    }

    public static DSServerStandIn start(String host, int port) throws IOException {
        DSServerStandIn server = new DSServerStandIn(HttpServer.create(new InetSocketAddress(host, port), 0));
        server.http.createContext(PREFIX, server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void addUser(String username, String password, int userID, int userType, int spID) {
        users.put(username, new JSONObject().fluentPut("password", password)
                .fluentPut("UserID", userID).fluentPut("UserType", userType).fluentPut("SPID", spID));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            String[] path = exchange.getRequestURI().getRawPath().substring(PREFIX.length()).split("/", -1);
            Method declared = DSProxy.TServerMethods2.class.getDeclaredMethod("get_" + path[0] + "_" + path[1] + "_Metadata");
            declared.setAccessible(true);
            JSONObject in = new JSONObject(true);
            List<DSRESTParameterMetaData> outs = new ArrayList<>();
            int next = 2;
            for (DSRESTParameterMetaData p : (DSRESTParameterMetaData[]) declared.invoke(new DSProxy.TServerMethods2(null))) {
                if (p.direction == 1) {
                    in.put(p.name, decode(p.dbxType, next < path.length ? URLDecoder.decode(path[next++], "UTF-8") : ""));
                } else {
                    outs.add(p);
                }
            }
            JSONObject out = call(path[1], in);
            JSONArray result = new JSONArray();
            for (DSRESTParameterMetaData p : outs) {
                result.add(out.containsKey(p.name) ? out.get(p.name) : p.dbxType == 26 ? "" : p.dbxType == 23 || p.dbxType == 37 ? new JSONArray() : 0);
            }
            answer.put("result", result);
        } catch (Exception e) {
            status = 500;
            answer.put("error", e.toString());
        }
        byte[] body = JSON.toJSONStringWithDateFormat(answer, DATE_FORMAT).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Object decode(int dbxType, String s) throws Exception {
        switch (dbxType) {
            case 26: return s;
            case 11: return new SimpleDateFormat(DATE_FORMAT).parse(s);
            case 7: case 27: return Double.valueOf(s);
            default: return Integer.valueOf(s);
        }
    }

    /** Runs one method on its named inputs; answers its outs by name, the return value under "". */
    private JSONObject call(String method, JSONObject in) {
        JSONObject out = new JSONObject();
        JSONObject user = users.get(in.getString("username"));
        boolean known = user != null && user.getString("password").equals(in.getString("password"));
        String fence = in.get("HostID") + "/" + in.get("RemoteID");
        switch (method) {
            case "EchoString":
                out.put("", in.getString("Value"));
                break;
            case "ReverseString":
                out.put("", new StringBuilder(in.getString("Value")).reverse().toString());
                break;
            case "DB_Login":
                out.put("", known ? user.getIntValue("UserID") : 0);
                break;
            case "DB_Login2":
            case "DB_LoginWithReturnType":
                if (known) {
                    out.putAll(user);
                }
                out.put("", known ? 1 : 0);
                break;
            case "DB_ChangePassword":
                known = user != null && user.getString("password").equals(in.getString("oldPassword"));
                if (known) {
                    user.put("password", in.getString("newPassword"));
                }
                out.put("", known ? 1 : 0);
                break;
            case "DB_UserValid":
                out.put("", users.containsKey(in.getString("cell")) ? 1 : 0);
                break;
            case "DB_WriteToken":
                tokens.put(in.getInteger("UserID"), in);
                out.put("", 1);
                break;
            case "DB_ReadToken":
                out.put("", rows(tokens.get(in.getInteger("UserID"))));
                break;
            case "DB_SetFence":
            case "DB_ResetFence":
                fences.put(fence, in);
                out.put("", 1);
                break;
            case "DB_RemoveFence":
                out.put("", fences.remove(fence) != null ? 1 : 0);
                break;
            case "DB_LoadFence":
                out.put("", rows(fences.get(fence)));
                break;
            case "DB_Lease_Add":
                in.put("LeaseID", leases.size() + 1);
                leases.add(in);
                out.put("LeaseID", in.get("LeaseID"));
                out.put("", 1);
                break;
            case "DB_Lease_Query":
                JSONArray found = new JSONArray();
                for (JSONObject lease : leases) {
                    if (lease.get("SP_ID").equals(in.get("SP_ID")) && !lease.getDate("Rent_Date").before(in.getDate("StartTime"))
                            && !lease.getDate("Rent_Date").after(in.getDate("EndTime"))) {
                        found.add(lease);
                    }
                }
                out.put("", found);
                break;
            case "DB_GetRemoteGPS":
                JSONObject position = positions.get(in.getString("RemoteID"));
                if (position != null) {
                    out.putAll(position);
                }
                out.put("", position != null ? 1 : 0);
                break;
            default:
        }
        return out;
    }

    private static JSONArray rows(JSONObject row) {
        JSONArray rows = new JSONArray();
        if (row != null) {
            rows.add(row);
        }
        return rows;
    }
}
