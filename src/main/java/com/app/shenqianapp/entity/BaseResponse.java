package com.app.shenqianapp.entity;

import lombok.Getter;

/**
 * Envelope of every backend answer: status 0 is success, msg the text to show, data the payload.
 */
@Getter
public class BaseResponse {
    private int status;
    private String msg;
    private Object data;
}
