/*
 * Serializable device descriptor whose imei and androidid are read from device utilities at
 * construction time, with os starting at 0 and ip at null.
 */
package com.app.shenqianapp.entity;

import com.app.shenqianapp.base.BaseApplication;
import com.app.shenqianapp.utils.DeviceIdUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class DeviceBean implements Serializable {

    private String imei = DeviceIdUtils.getDeviceId(BaseApplication.getAppContext());
    private int os = 0;
    private String ip;
    private String androidid = DeviceUtils.getAndroidID();
}
