/*
 * Turns a JSON array response body into a list of BatteryInfo objects using fastjson; a null body
 * gives null.
 */
package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.BatteryInfo;

import app.parse.ResponseParser;

import java.util.List;

public class BatteryInfoListConverter extends ResponseParser<List<BatteryInfo>> {
    @Override
    public List<BatteryInfo> parseBody(String s) {
        if ( s== null) return null;
        return JSON.parseArray(s,BatteryInfo.class);
    }

}
