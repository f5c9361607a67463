// Stand-in for the DataSnap connector's DSAdmin: base of the generated proxies (DSProxy), holds their connection.
package com.embarcadero.javaandroid;

public class DSAdmin {

    private final DSRESTConnection connection;

    public DSAdmin(DSRESTConnection conn) {
        connection = conn;
    }

    public DSRESTConnection getConnection() {
        return connection;
    }
}
