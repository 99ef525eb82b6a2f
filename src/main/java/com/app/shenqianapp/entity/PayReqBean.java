package com.app.shenqianapp.entity;

/**
 * WeChat-pay order, copied field by field into the WeChat PayReq.
 */
public class PayReqBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
