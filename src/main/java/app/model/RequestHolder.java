/*
 * Carries a request's payload, Android context and integer type tag together.
 */
package app.model;

import android.content.Context;

/**
 *  请求对象持有
 */
public class RequestHolder<T> {
    
    public T payload;
    
    public Context context;
    
    /**
     * 请求类型标识
     */
    public int requestType;
}
