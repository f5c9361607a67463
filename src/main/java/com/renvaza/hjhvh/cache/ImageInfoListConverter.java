/*
 * Parses a JSON array body into a list of ImageInfo objects with fastjson; a null body yields
 * null.
 */
package com.renvaza.hjhvh.cache;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.ImageInfo;

import app.parse.ResponseParser;

import java.util.List;

public class ImageInfoListConverter extends ResponseParser<List<ImageInfo>> {
    @Override
    public List<ImageInfo> parseBody(String s) {
        if ( s == null) return null;
        return JSON.parseArray(s,ImageInfo.class);
    }
}
