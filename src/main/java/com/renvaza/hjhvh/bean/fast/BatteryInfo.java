/*
 * Plain bean holding a battery number and its maker as Strings; both stay null until set, and the
 * setters do no checks.
 */
package com.renvaza.hjhvh.bean.fast;

/**
 * 电池编号及电池厂商
 */
public class BatteryInfo {
    private String batteryNum;
    private String batteryOem;

    public String getBatteryNum() {
        return batteryNum;
    }

    public void setBatteryNum(String batteryNum) {
        this.batteryNum = batteryNum;
    }

    public String getBatteryOem() {
        return batteryOem;
    }

    public void setBatteryOem(String batteryOem) {
        this.batteryOem = batteryOem;
    }
}
