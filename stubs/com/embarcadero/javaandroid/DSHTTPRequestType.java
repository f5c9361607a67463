// Stand-in for the DataSnap connector's DSHTTPRequestType: the HTTP method a DSRESTCommand is sent with.
package com.embarcadero.javaandroid;

public enum DSHTTPRequestType {
    GET
}
