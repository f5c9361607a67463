/*
 * Parses a JSON object response body into one VehicleUnbindResult with fastjson; a null body gives
 * null, and parseError returns null for whatever error text it receives.
 */
package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.VehicleUnbindResult;

import app.parse.ResponseParser;

/**
 * Info转换器
 */

public class VehicleUnbindResultConverter extends ResponseParser<VehicleUnbindResult> {

    @Override
    public String parseError(String s) {
        return null;
    }

    @Override
    public VehicleUnbindResult parseBody(String s) {

        if ( s== null) return null;
        return JSON.parseObject(s,VehicleUnbindResult.class);
    }
}
