package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.VehicleBindInfo;

import app.parse.ResponseParser;

/**
 * Info转换器
 */

public class VehicleBindInfoConverter extends ResponseParser<VehicleBindInfo> {

    /**
     * Every error body, null included, maps to null.
     */
    @Override
    public String parseError(String s) {
        return null;
    }

    /**
     * Parses the body as one VehicleBindInfo; malformed JSON is not caught here.
     */
    @Override
    public VehicleBindInfo parseBody(String s) {

        if ( s== null) return null;
        return JSON.parseObject(s,VehicleBindInfo.class);
    }
}
