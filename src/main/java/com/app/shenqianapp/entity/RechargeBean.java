/*
 * Pairs a coin amount with its price for one recharge option.
 */
package com.app.shenqianapp.entity;

public class RechargeBean {

    /**
     * coinNum : 华币数量
     * price : 钱
     */

    private double coinNum;
    private double price;

    /**
     * The int arguments widen to double, so new RechargeBean(100, 10) stores 100.0 and 10.0. No
     * no-argument constructor exists.
     */
    public RechargeBean(int coinNum, int price) {
        this.coinNum = coinNum;
        this.price = price;
    }

    public double getCoinNum() {
        return coinNum;
    }

    public double getPrice() {
        return price;
    }

    public void setCoinNum(double coinNum) {
        this.coinNum = coinNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
