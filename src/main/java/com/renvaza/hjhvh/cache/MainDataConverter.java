/*
 * Parses a JSON object body into one MainData with fastjson; a null body and any error text both
 * come back as null.
 */
package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.MainData;

import app.parse.ResponseParser;

public class MainDataConverter extends ResponseParser<MainData> {

    @Override
    public String parseError(String s) {
        return null;
    }

    @Override
    public MainData parseBody(String s) {

        if ( s== null) return null;
        return JSON.parseObject(s,MainData.class);
    }
}
