/*
 * Serializable row bean with eight scalar fields and a list of battery numbers, each field with a
 * plain accessor pair and no checks. Because the row travels in an Intent as Serializable, every
 * field must serialize too. The battery_num list does so only if the List implementation stored in
 * it is serializable.
 */
package com.renvaza.hjhvh.bean.fast;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆绑定信息 (one list row; passed to BindVehicleActivity in an Intent).
 */
public class VehicleBindListInfo implements Serializable {
    private String VIN;
    private String RemoteID;
    /**
     * An int, so a value never set reads 0; VehicleIcons picks icons for 0, 1 and 2 and shows none
     * for any other value.
     */
    private int State;
    /**
     * VehicleIcons searches this text for GTJ or GTB to choose the icon family.
     */
    private String Veh_Type;
    private String rksj;
    private String gpsTM;
    private String CSM;
    private String battery_oem;
    private List<String> battery_num;

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getRemoteID() {
        return RemoteID;
    }

    public void setRemoteID(String remoteID) {
        RemoteID = remoteID;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getVeh_Type() {
        return Veh_Type;
    }

    public void setVeh_Type(String veh_Type) {
        Veh_Type = veh_Type;
    }

    public String getRksj() {
        return rksj;
    }

    public void setRksj(String rksj) {
        this.rksj = rksj;
    }

    public String getGpsTM() {
        return gpsTM;
    }

    public void setGpsTM(String gpsTM) {
        this.gpsTM = gpsTM;
    }

    public String getCSM() {
        return CSM;
    }

    public void setCSM(String CSM) {
        this.CSM = CSM;
    }

    public String getBattery_oem() {
        return battery_oem;
    }

    public void setBattery_oem(String battery_oem) {
        this.battery_oem = battery_oem;
    }

    public List<String> getBattery_num() {
        return battery_num;
    }

    public void setBattery_num(List<String> battery_num) {
        this.battery_num = battery_num;
    }
}
