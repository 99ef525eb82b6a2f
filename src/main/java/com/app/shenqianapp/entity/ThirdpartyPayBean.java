/*
 * Collects the values for a third-party payment request: goods name, amount, merchant id, callback
 * addresses and signing key. They are plain fields with matching getters and setters, and no
 * checks or formatting.
 */
package com.app.shenqianapp.entity;

/**
 * 第三方支付（微信支付宝支付）
 */
public class ThirdpartyPayBean {
    /**
     * goodsname : 用户购买商品名称
     * istype : 1 微信，2支付宝，3QQ，4网银
     * key : 签名密钥
     * notify_url : 回调地址
     * orderid : 订单号（自定义）
     * orderuid : 用户id
     * price : 支付金额
     * return_url : 成功返回地址
     * uid : 商户号
     */

    private String goodsname;
    /**
     * istype is a primitive int, so a bean never given a type reads 0, which matches none of the
     * codes listed above.
     */
    private int istype;
    private String key;
    private String notify_url;
    private String orderid;
    private String orderuid;
    /**
     * price is a float and reads 0.0 when unset. orderuid is a String, so the user id travels as
     * text here while the amount stays numeric.
     */
    private float price;
    private String return_url;
    private String uid;

    public String getGoodsname() {
        return goodsname;
    }

    public int getIstype() {
        return istype;
    }

    public String getKey() {
        return key;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderuid() {
        return orderuid;
    }

    public float getPrice() {
        return price;
    }

    public String getReturn_url() {
        return return_url;
    }

    public String getUid() {
        return uid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setIstype(int istype) {
        this.istype = istype;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderuid(String orderuid) {
        this.orderuid = orderuid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
