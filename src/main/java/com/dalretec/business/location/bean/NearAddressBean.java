/*
 * Plain holder for a picked place. SelectLocationActivity fills it from an AMap fix and sends it
 * on in a SelectLocationResult. It has only getters and setters with no checks, so any field may
 * be null or zero.
 */
package com.dalretec.business.location.bean;

/**
 * A picked location: xOffset is the longitude, yOffset the latitude (GCJ-02, as AMap gives them),
 * and its address parts.
 */
public class NearAddressBean {

    private double xOffset;
    private double yOffset;
    private String province;
    private String city;
    /**
     * Filled from AMap's district.
     */
    private String county;
    /**
     * Full address text. When it is empty, the picker row shows the coordinates instead.
     */
    private String address;

    public double getxOffset() {
        return xOffset;
    }

    public void setxOffset(double xOffset) {
        this.xOffset = xOffset;
    }

    public double getyOffset() {
        return yOffset;
    }

    public void setyOffset(double yOffset) {
        this.yOffset = yOffset;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
