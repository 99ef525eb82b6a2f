package com.app.shenqianapp.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * A payment channel: name is "weixin" or "alipay", type 2 is WeChat and 1 Alipay, icon the web-pay page.
 */
@Getter
@Setter
public class PayBean {
    private String name;
    private int type;
    private String icon;
    private boolean selected;
}
