package com.app.shenqianapp.entity;

import lombok.Getter;

/**
 * WeChat user info, posted on the EventBus after a WeChat sign-in.
 */
@Getter
public class WXUserInfo {
    private String unionid;
    private String nickname;
}
