/*
 * Two-field page bean with plain accessors; totalCount is not checked against the size of
 * resultList, and resultList reads null until it is set.
 */
package com.renvaza.hjhvh.bean.fast;

import java.util.List;

/**
 * 车辆绑定列表的一页: totalCount over all pages, resultList this page's rows.
 */
public class VehicleBindInfo {
    private int totalCount;
    private List<VehicleBindListInfo> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<VehicleBindListInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<VehicleBindListInfo> resultList) {
        this.resultList = resultList;
    }
}
