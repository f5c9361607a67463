package com.renvaza.hjhvh.bean.fast;

/**
 * 解绑结果: code and result are 1 on success, 0 on failure.
 */
public class VehicleUnbindResult {
    private int code;
    private int result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
