// Stand-in for the DataSnap connector's parameter value: set by the caller for inputs, filled from the
// server's answer for outputs and return values.
package com.embarcadero.javaandroid;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DBXValue {

    /** How a TDateTime travels in the REST path. */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private Object value;

    public void SetAsString(String v) { value = v; }
    public void SetAsInt32(int v) { value = v; }
    public void SetAsInt16(int v) { value = v; }
    public void SetAsUInt8(int v) { value = v; }
    public void SetAsDouble(double v) { value = v; }
    public void SetAsSingle(float v) { value = v; }
    public void SetAsDateTime(Date v) { value = v; }

    public int GetAsInt32() { return (Integer) value; }
    public String GetAsString() { return (String) value; }
    public double GetAsDouble() { return (Double) value; }
    public Object GetAsTable() { return value; }
    public Object GetAsJSONValue() { return value; }

    /** The input as one segment of the REST path (not yet url-encoded). */
    String toPathSegment() {
        if (value == null) {
            return "";
        }
        return value instanceof Date ? new SimpleDateFormat(DATE_FORMAT).format((Date) value) : String.valueOf(value);
    }

    /** Takes one element of the answer's result array, by the parameter's declared dbx type. */
    void setFromResult(int dbxType, Object v) {
        switch (dbxType) {
            case 23: value = new TDataSet((JSONArray) v); break;
            case 37: value = v instanceof JSONArray ? new TJSONArray((JSONArray) v) : v; break;
            case 26: value = TypeUtils.castToString(v); break;
            case 7: case 27: value = TypeUtils.castToDouble(v); break;
            case 5: case 6: case 29: value = TypeUtils.castToInt(v); break;
            default: value = v;
        }
    }
}
