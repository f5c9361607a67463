/*
 * Parses a version-check body straight into CheckVersionInfo with fastjson. parseError always
 * returns null, so every body, whatever its "result", reaches parseBody, and a null body yields
 * null.
 */
package app.parse;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh_base.bean.fast.CheckVersionInfo;

public class VersionInfoParser extends ResponseParser<CheckVersionInfo> {

    public VersionInfoParser() {
    }

    @Override
    public String parseError(String jsonStr) {
        return null;
    }

    @Override
    public CheckVersionInfo parseBody(String jsonStr) {
        if (jsonStr == null)
            return null;

        return JSON.parseObject(jsonStr, CheckVersionInfo.class);
    }
}
