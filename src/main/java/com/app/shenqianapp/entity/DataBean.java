/*
 * Request body pairing the current user's id with a viewed user's id, plus a file path; the
 * one-argument constructor leaves userid at 0.
 */
package com.app.shenqianapp.entity;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor(access = AccessLevel.PUBLIC)
@Setter
@Getter
public class DataBean {
    private long myuserid;//我的id
    private long userid;//查看人id
    private String real_path;

    public DataBean(long myuserid, long userid) {
        this.myuserid = myuserid;
        this.userid = userid;
    }

    public DataBean(long myuserid) {
        this.myuserid = myuserid;
    }
}
