/*
 * Serializable holder of device identifiers. The constructor fills the Android ID, while imei and
 * ip stay null and os stays 0 until their setters are called.
 */
package com.netease.nim.uikit.bean;

import com.blankj.utilcode.util.DeviceUtils;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    private String imei;

    private String androidid;

    private String ip;

    private int os = 0;

    /**
     * Reads the Android ID through the utility library when the object is built, so every new
     * instance already carries this device's ID without a setter call.
     */
    public DeviceBean() {
        this.androidid = DeviceUtils.getAndroidID();
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

}
