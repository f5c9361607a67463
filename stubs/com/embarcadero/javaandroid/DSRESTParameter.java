// Stand-in for the DataSnap connector's command parameter: its declaration and its value.
package com.embarcadero.javaandroid;

public class DSRESTParameter {

    final DSRESTParameterMetaData metaData;
    private final DBXValue value = new DBXValue();

    DSRESTParameter(DSRESTParameterMetaData metaData) {
        this.metaData = metaData;
    }

    public DBXValue getValue() {
        return value;
    }
}
