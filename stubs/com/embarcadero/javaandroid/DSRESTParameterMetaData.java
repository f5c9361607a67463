// Stand-in for the DataSnap connector's DSRESTParameterMetaData: one declared parameter of a server method.
// direction: 1 in, 2 out, 3 in/out, 4 return value. dbxType: 5 Int16, 6 Int32, 7 Double, 11 DateTime,
// 23 table (TDataSet), 26 string, 27 Single, 29 UInt8, 37 JSON value.
package com.embarcadero.javaandroid;

public class DSRESTParameterMetaData {

    public final String name;
    public final int direction;
    public final int dbxType;
    public final String typeName;

    public DSRESTParameterMetaData(String name, int direction, int dbxType, String typeName) {
        this.name = name;
        this.direction = direction;
        this.dbxType = dbxType;
        this.typeName = typeName;
    }
}
