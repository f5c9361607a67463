// Stand-in for the DataSnap connector's TDataSet: a table result, read as rows of column name -> value.
package com.embarcadero.javaandroid;

import com.alibaba.fastjson.JSONArray;

public class TDataSet {

    private final JSONArray rows;

    TDataSet(JSONArray rows) {
        this.rows = rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValue(int row, String column) {
        return rows.getJSONObject(row).get(column);
    }

    @Override
    public String toString() {
        return rows.toJSONString();
    }
}
