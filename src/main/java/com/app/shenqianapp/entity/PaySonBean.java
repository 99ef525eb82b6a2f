package com.app.shenqianapp.entity;

public class PaySonBean {

    /**
     * message : 提交成功
     * pay_info : {"pay_type":"weChat","token_id":"<token_id>"}
     * remark :
     * status : true
     */
    public String message;
    public String pay_info;
    public String remark;
    /**
     * status is text; compare it with "true" rather than treat it as a boolean.
     */
    public String status;

}
