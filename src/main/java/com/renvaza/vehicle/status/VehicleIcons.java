/*
 * Maps a bind state and a vehicle type text to a drawable id, returning 0 for anything unmatched.
 * A null type text is refused before any matching starts.
 */
package com.renvaza.vehicle.status;

import com.renvaza.hsmpda.R;

/**
 * 列表图标：按绑定状态（0未绑定 1已绑定 2待确认）和车型（GTJ剪叉/ECU，GTB直臂/终端）选图标，0表示不显示
 */
public class VehicleIcons {

    public static int getIconRes(int state, String vehType) {
        if (vehType == null) {
            return 0;
        }
        // contains, not equals, so any type text that includes GTJ matches; a text holding both
        // GTJ and GTB gets a GTJ icon, because this branch is tried first.
        if (vehType.contains("GTJ")) {
            switch (state) {
                case 0: return R.drawable.ic_veh_gtj_unbound;
                case 1: return R.drawable.ic_veh_gtj_bound;
                case 2: return R.drawable.ic_veh_gtj_pending;
            }
        } else if (vehType.contains("GTB")) {
            switch (state) {
                case 0: return R.drawable.ic_veh_gtb_unbound;
                case 1: return R.drawable.ic_veh_gtb_bound;
                case 2: return R.drawable.ic_veh_gtb_pending;
            }
        }
        // Reached for an unknown type, or for a state other than 0, 1 or 2, because the switches
        // have no default.
        return 0;
    }
}
