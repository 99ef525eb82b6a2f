package com.app.shenqianapp.entity;

import lombok.Getter;

/**
 * A visitor of the user's profile; historyTime is "yyyy-MM-dd HH:mm:ss".
 */
@Getter
public class HistoricalVistorsBean {
    private Long id;
    private String name;
    private String headPortrait;
    private Integer gender;
    private Integer prohibit;
    private String historyTime;
}
