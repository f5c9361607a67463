/*
 * Parses a JSON object body into one LoginInfo with fastjson, returning null for a null body;
 * parseError returns null for any error text.
 */
package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.LoginInfo;

import app.parse.ResponseParser;

/**
 * Info转换器
 */

public class LoginInfoConverter extends ResponseParser<LoginInfo> {

    @Override
    public String parseError(String s) {
        return null;
    }

    @Override
    public LoginInfo parseBody(String s) {

        if ( s== null) return null;
        return JSON.parseObject(s,LoginInfo.class);
    }
}
