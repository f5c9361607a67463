// Stand-in for the DataSnap connector's TJSONArray: a JSON array result (fastjson's JSONArray underneath).
package com.embarcadero.javaandroid;

import com.alibaba.fastjson.JSONArray;

public class TJSONArray extends JSONArray {

    TJSONArray(JSONArray items) {
        super(items);
    }
}
