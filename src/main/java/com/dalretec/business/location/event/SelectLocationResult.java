/*
 * Holds the nearby address a user picked, passed around as an event object whose single value is
 * set at construction and only read afterwards.
 */
package com.dalretec.business.location.event;

import com.dalretec.business.location.bean.NearAddressBean;

public class SelectLocationResult {

    NearAddressBean nearAddressBean;

    public SelectLocationResult(NearAddressBean nearAddressBean) {
        this.nearAddressBean = nearAddressBean;
    }

    public NearAddressBean getNearAddressBean() {
        return nearAddressBean;
    }
}
