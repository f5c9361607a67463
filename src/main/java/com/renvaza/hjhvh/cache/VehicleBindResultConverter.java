/*
 * Parses a JSON object response body into one VehicleBindResult with fastjson; a null body gives
 * null, and parseError returns null for any error text.
 */
package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.VehicleBindResult;

import app.parse.ResponseParser;

/**
 * Info转换器
 */

public class VehicleBindResultConverter extends ResponseParser<VehicleBindResult> {

    @Override
    public String parseError(String s) {
        return null;
    }

    @Override
    public VehicleBindResult parseBody(String s) {

        if ( s== null) return null;
        return JSON.parseObject(s,VehicleBindResult.class);
    }
}
