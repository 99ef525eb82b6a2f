/*
 * Holds one user's wallet summary: balance figures, identifiers, a payment list and a list of
 * OrderBean orders, exactly as given to the setters. Nothing is totalled or cross-checked; cash,
 * fake and money are stored independently.
 */
package com.app.shenqianapp.entity;

import java.util.List;

/**
 * 用户钱包
 */

public class WalletBean {

    /**
     * cash : 钱包余额
     * fake : fake
     * id : id
     * listpay : [{"create_time":"创建时间","fake":"金额","id":"id","mchid":"商户","name":"名称","orderid":"订单号","out_trade_no":"支付流水号","payDescribe":"描述","payfromestatus":"支付类型","time_end":"创建时间","total_fee":"金额","type":"类型,0支付宝","userid":"用户"}]
     * money : money
     * name : name
     * order : [{"callback_url":"","client_ip":"","commodityid":null,"create_time":"创建时间","fake":"金额","id":"id","mchid":"商户","name":"名称","orderid":"订单号","out_trade_no":"支付流水号","payDescribe":"描述","payfromestatus":"支付类型","receive_userid":null,"state":"状态属性","time_end":"创建时间","total_fee":"金额","type":"类型","userid":"用户"}]
     * userid : userid
     * wx : wx
     */

    private double cash;
    /**
     * The amounts and ids are primitives, so a wallet with no values reads 0 or 0.0 rather than
     * null, and these getters never throw on unboxing.
     */
    private double fake;
    private long id;
    private double money;
    private String name;
    private long userid;
    private String wx;
    /**
     * Unlike the numbers, the two lists stay null until set. Each getter returns the stored
     * reference rather than a copy.
     */
    private List<PayBean> listpay;
    /**
     * Each order entry is a full OrderBean, so its Double and Integer fields keep their own null
     * rules inside this wallet.
     */
    private List<OrderBean> order;

    public double getCash() {
        return cash;
    }

    public double getFake() {
        return fake;
    }

    public long getId() {
        return id;
    }

    public List<PayBean> getListpay() {
        return listpay;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public long getUserid() {
        return userid;
    }

    public String getWx() {
        return wx;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setFake(double fake) {
        this.fake = fake;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListpay(List<PayBean> listpay) {
        this.listpay = listpay;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
