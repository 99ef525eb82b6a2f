/*
 * Groups VIP recharge data: a list of payment entries, the current time as text, and a list of VIP
 * plans, each plan a nested VipBean record. The outer object only stores and returns these three
 * values.
 */
package com.app.shenqianapp.entity;

import java.util.List;

/**
 * VIP充值
 */
public class VipReceptionBean {
    /**
     * The getters return the stored lists themselves. Both lists are null until set, and any
     * change a caller makes to a returned list changes this object.
     */
    private List<PayBean> pay;  //充值方式
    private String time; // 当前时间
    private List<VipBean> vip; // vip列表

    public List<PayBean> getPay() {
        return pay;
    }

    public String getTime() {
        return time;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    public void setPay(List<PayBean> pay) {
        this.pay = pay;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVip(List<VipBean> vip) {
        this.vip = vip;
    }

    /**
     * VIP实体类
     */
    public static class VipBean {
        private Integer deserve;//贵族界面收费
        private Long id;//id
        private String name;
        /**
         * price and vipPrice are separate Integer fields, and any of them may be null. Neither is
         * derived from the other or from deserve.
         */
        private Integer price;//vip原价信息
        private Integer state; //0无状态  1新会员  2疯狂会员  3至尊会员
        /**
         * type is a Double, id a Long and state an Integer, so each needs its own null check
         * before unboxing.
         */
        private Double type;
        private Integer vipPrice;

        public Integer getDeserve() {
            return deserve;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getState() {
            return state;
        }

        public Double getType() {
            return type;
        }

        public Integer getVipPrice() {
            return vipPrice;
        }

        public void setDeserve(Integer deserve) {
            this.deserve = deserve;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setType(Double type) {
            this.type = type;
        }

        public void setVipPrice(Integer vipPrice) {
            this.vipPrice = vipPrice;
        }
    }
}
