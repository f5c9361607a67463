/*
 * Stand-in for the push service's callback (the real SDK can't be had here): code 0 is success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
