/*
 * Carries a nearby-users result: an open flag, the user list and two scale values for turning
 * pixels into distance. It only stores what its setters receive.
 */
package com.app.shenqianapp.entity;

import java.util.List;

/**
 * 附近人bean
 */
public class NearByUser {
    /**
     * Because isOpen is a primitive int, it reads 0 when never set, which is the same value the
     * comment gives for not opened.
     */
    private int isOpen; // 是否开通 1开通 0未开通
    private List<UserBean> listImUser;
    private double percentage; // 一个像素对应的距离数
    private double removing; // 这个像素离自己多减的部分

    public int getIsOpen() {
        return isOpen;
    }

    public List<UserBean> getListImUser() {
        return listImUser;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getRemoving() {
        return removing;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setListImUser(List<UserBean> listImUser) {
        this.listImUser = listImUser;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setRemoving(double removing) {
        this.removing = removing;
    }
}
