package com.renvaza.hjhvh.bean.fast;

/**
 * 登录结果: UserID > 0 for a known user, 0 otherwise.
 */
public class LoginInfo {
    public int UserID;
    public int UserType;
    public int SPID;
    public int returnValue;
}
