package app.model;

/**
 * Plain mutable holder; value starts null and code starts 0.
 */
public class ValueHolder {
    
    public Object value;
    
    public int code;
}
