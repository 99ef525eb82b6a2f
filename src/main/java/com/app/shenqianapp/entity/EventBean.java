/*
 * Message object pairing an integer code with an optional payload; the one-argument constructor
 * leaves msg null.
 */
package com.app.shenqianapp.entity;

import java.io.Serializable;

public class EventBean implements Serializable {
    public int what; //消息标识
    public Object msg; //消息内容

    public EventBean(int what) {
        this.what = what;
    }

    public EventBean(int what, Object msg) {
        this.what = what;
        this.msg = msg;
    }
}
