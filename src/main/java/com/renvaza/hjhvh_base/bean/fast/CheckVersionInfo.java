/*
 * Mutable holder for the result of a version check: six private fields, each read and written only
 * through its own plain getter and setter, with no validation or conversion.
 */
package com.renvaza.hjhvh_base.bean.fast;

public class CheckVersionInfo {

    /**
     * Int fields start at 0 and String fields at null until their setters run, so a value never
     * set reads the same as an explicit 0.
     */
    private int returnValue;
    private int versionCode;
    private String versionName;

    /**
     * Setters store whatever they get, including null or empty strings.
     */
    private String url;
    private int size;
    private String des;

    public String getDes() {
        return des;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
