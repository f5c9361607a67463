/*
 * Two-field result bean with plain accessors; an unset state reads 0, which counts as failure, and
 * an unset tipMsg reads null.
 */
package com.renvaza.hjhvh.bean.fast;

/**
 * 绑定/修改/确认结果: state 1 success, 0 failure with tipMsg.
 */
public class VehicleBindResult {
    private int state;
    private String tipMsg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }
}
