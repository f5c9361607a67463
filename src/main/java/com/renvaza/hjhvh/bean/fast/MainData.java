/*
 * Nine int counters, each with a plain getter and setter and no checks; a counter never set reads
 * as 0. MainDataManager gets one of these from MainDataConverter, hands it to its listener, and
 * posts it on EventBus when the fetch succeeds.
 */
package com.renvaza.hjhvh.bean.fast;

/**
 * 首页统计数量
 */
public class MainData {
    /**
     * The fields start with capitals and contain underscores, and the accessors copy that spelling
     * (getDispatch_Data and so on), so renaming a field should go with renaming its accessors.
     */
    private int Dispatch_Data;
    private int Put_Data;
    private int Unput_Data;
    private int Checked_Data;
    private int Unchecked_Data;
    private int Confirmed_Data;
    private int Unconfirmed_Data;
    /**
     * Band_Data and Unbind_Data are spelled as declared; their accessors getBand_Data and
     * getUnbind_Data follow the same spelling.
     */
    private int Band_Data;
    private int Unbind_Data;

    public int getDispatch_Data() {
        return Dispatch_Data;
    }

    public void setDispatch_Data(int dispatch_Data) {
        Dispatch_Data = dispatch_Data;
    }

    public int getPut_Data() {
        return Put_Data;
    }

    public void setPut_Data(int put_Data) {
        Put_Data = put_Data;
    }

    public int getUnput_Data() {
        return Unput_Data;
    }

    public void setUnput_Data(int unput_Data) {
        Unput_Data = unput_Data;
    }

    public int getChecked_Data() {
        return Checked_Data;
    }

    public void setChecked_Data(int checked_Data) {
        Checked_Data = checked_Data;
    }

    public int getUnchecked_Data() {
        return Unchecked_Data;
    }

    public void setUnchecked_Data(int unchecked_Data) {
        Unchecked_Data = unchecked_Data;
    }

    public int getConfirmed_Data() {
        return Confirmed_Data;
    }

    public void setConfirmed_Data(int confirmed_Data) {
        Confirmed_Data = confirmed_Data;
    }

    public int getUnconfirmed_Data() {
        return Unconfirmed_Data;
    }

    public void setUnconfirmed_Data(int unconfirmed_Data) {
        Unconfirmed_Data = unconfirmed_Data;
    }

    public int getBand_Data() {
        return Band_Data;
    }

    public void setBand_Data(int band_Data) {
        Band_Data = band_Data;
    }

    public int getUnbind_Data() {
        return Unbind_Data;
    }

    public void setUnbind_Data(int unbind_Data) {
        Unbind_Data = unbind_Data;
    }
}
