/*
 * Builds the flat row list that VehicleListAdapter displays, where each VehicleBindItem pairs a
 * row type with optional text and vehicle info. addDateItem appends a type-1 header with no info,
 * while addItem appends any type with the given text and info, in call order.
 */
package com.renvaza.hjhvh.ui.model;

import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;

import java.util.ArrayList;
import java.util.List;

public class VehicleBindItemList {
    public List<VehicleBindItem> items = new ArrayList<VehicleBindItem>();

    private void add(VehicleBindItem item) {
        items.add(item);
    }

    public VehicleBindItem addDateItem(String date) {
        VehicleBindItem item = new VehicleBindItem(1, date, null);
        add(item);
        return item;
    }

    public void clear() {
        items.clear();
    }

    public void addItem(int type, String text, VehicleBindListInfo info) {
        add(new VehicleBindItem(type, text, info));
    }

    public static class VehicleBindItem {
        /**
         * In the adapter, 1 marks a date header and any other value shows as a vehicle row, which
         * needs non-null info.
         */
        public int type;
        public VehicleBindListInfo info;
        private String text;

        public VehicleBindItem() {
            super();
        }

        public VehicleBindItem(int type, String text, VehicleBindListInfo info) {
            super();
            this.type = type;
            this.text = text;
            this.info = info;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public VehicleBindListInfo getInfo() {
            return info;
        }
    }
}
