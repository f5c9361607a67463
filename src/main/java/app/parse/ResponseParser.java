/*
 * Base for typed response parsers. Subclasses turn a body into T, while parseError returns null
 * unless the JSON carries a "result" code, which it maps to a no-data or server-error message.
 */
package app.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.parse.contract.ParseContract;

public abstract class ResponseParser<T> implements ParseContract {

    public abstract T parseBody(String jsonStr);

    public String parseError(String jsonStr) {
        String err = null;
        // Null, empty or non-object bodies count as error-free, so they go on to parseBody.
        if (jsonStr == null || jsonStr.length() == 0
                || !jsonStr.substring(0,1).equals("{")) {// 如果是非json串
            return null ;
        }
        JSONObject json = JSON.parseObject(jsonStr);
        Integer code = json.getInteger("result");

        if(code != null) {
            if (code == 2) {
                err = "无数据！";
            } else {
                err = "服务器错误！" ;
            }
        }
        return err;
    }
}
