/*
 * Holds one payment or order record: ids, amounts, status codes and timestamps, kept as plain
 * fields. Each getter returns its field and each setter replaces it. No method computes, validates
 * or converts anything, so the meaning of each value comes only from whatever fills it.
 */
package com.app.shenqianapp.entity;

public class OrderBean {
    /**
     * callback_url : 回调地址
     * client_ip : ip
     * commodityid : null
     * create_time : 创建时间
     * fake : 金额
     * id : 用户id
     * mchid : 商户号
     * name : 名称
     * orderid : 订单id
     * out_trade_no : 流水号
     * payDescribe : 状态描述
     * payfromestatus : 1充值成功 2 提现成功 0失败
     * receive_userid : 接单用户id(店家)
     * state : 状态属性
     * time_end : 结束时间
     * total_fee : 总金额
     * type : 类型 1支付宝 0微信
     * userid : 发单用户id
     * vip : 会员等级
     */


    private String callback_url;
    private String client_ip;
    private Integer commodityid;
    /**
     * create_time and time_end are held as text, so a caller that orders or compares them has to
     * parse them first.
     */
    private String create_time;
    /**
     * fake and total_fee are Double wrappers. Reading one that was never set into a double
     * variable unboxes null and throws NullPointerException.
     */
    private Double fake;
    private Long id;
    private Long mchid;
    private String name;
    private String orderid;
    private String out_trade_no;
    private String payDescribe;
    /**
     * Unlike the other codes here, payfromestatus is a primitive int. An order whose status was
     * never set therefore reports 0, the value the listing gives for failure, and cannot be told
     * apart from it.
     */
    private int payfromestatus;
    /**
     * This field is camel-cased while most others keep underscores, so name-based mapping knows it
     * as receiveUserid.
     */
    private Long receiveUserid;
    private Integer state;
    private String time_end;
    private Double total_fee;
    /**
     * type and state are Integer, so comparing either one with == against an int unboxes it and
     * throws NullPointerException when it is unset.
     */
    private Integer type;
    private Long userid;
    /**
     * vip is kept as a String rather than a number, so levels are compared as text.
     */
    private String vip;

    public String getCallback_url() {
        return callback_url;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public Integer getCommodityid() {
        return commodityid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Double getFake() {
        return fake;
    }

    public Long getId() {
        return id;
    }

    public Long getMchid() {
        return mchid;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPayDescribe() {
        return payDescribe;
    }

    public int getPayfromestatus() {
        return payfromestatus;
    }

    public Long getReceiveUserid() {
        return receiveUserid;
    }

    public Integer getState() {
        return state;
    }

    public String getTime_end() {
        return time_end;
    }

    public Double getTotal_fee() {
        return total_fee;
    }

    public Integer getType() {
        return type;
    }

    public Long getUserid() {
        return userid;
    }

    public String getVip() {
        return vip;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setCommodityid(Integer commodityid) {
        this.commodityid = commodityid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFake(Double fake) {
        this.fake = fake;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMchid(Long mchid) {
        this.mchid = mchid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
    }

    public void setPayfromestatus(int payfromestatus) {
        this.payfromestatus = payfromestatus;
    }

    public void setReceiveUserid(Long receiveUserid) {
        this.receiveUserid = receiveUserid;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public void setTotal_fee(Double total_fee) {
        this.total_fee = total_fee;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
