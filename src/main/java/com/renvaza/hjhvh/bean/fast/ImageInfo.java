package com.renvaza.hjhvh.bean.fast;

/**
 * 车辆照片: url relative to the server address, pos the photo slot.
 */
public class ImageInfo {
    private String url;
    private int pos;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
