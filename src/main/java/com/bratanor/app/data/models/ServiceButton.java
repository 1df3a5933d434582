/*
 * A serializable holder for one service button's name, tag, type, image and color, with a getter
 * and setter for each field; the fields are also public, so callers can read or write them without
 * the accessors.
 */
package com.bratanor.app.data.models;

import java.io.Serializable;

/**
 * Every field is a String or an int, so implementing Serializable is enough for an instance to
 * serialize with no custom code.
 */
public class ServiceButton implements Serializable {
    public String serviceName;
    public String serviceTag;
    public int serviceType;
    public int serviceimage;
    public int color;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getServiceimage() {
        return serviceimage;
    }

    public void setServiceimage(int serviceimage) {
        this.serviceimage = serviceimage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
