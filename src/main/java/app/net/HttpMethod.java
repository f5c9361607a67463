package app.net;

/**
 * Constant names are lower case, so name() yields "post" and "get".
 */
public enum HttpMethod {
    
    // 访问方式(post, get)
    post, get

}
