// Stand-in for the DataSnap connector's DBXException (the connector library isn't served by any registry):
// raised by DSRESTConnection.execute when the server answers an error or can't be reached.
package com.embarcadero.javaandroid;

public class DBXException extends Exception {

    public DBXException(String message) {
        super(message);
    }
}
