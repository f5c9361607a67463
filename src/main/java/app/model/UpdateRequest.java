/*
 * A request holder with a map payload, a URL defaulting to Constants.serverUrl, and a response
 * parser.
 */
package app.model;

import app.parse.ResponseParser;
import app.util.Constants;

import java.util.HashMap;

public class UpdateRequest extends RequestHolder<HashMap<String, Object>> {
    
    public String url = Constants.serverUrl;
    
    // 解析器的引用
    public ResponseParser<?> parser;
    
}
