/*
 * Lists the third-party login kinds; WECHAT is its only constant.
 */
package com.renrelin.msf.user.model.user;

/**
 * 第三方登录类型
 */
public enum ThirdPartyType {
    WECHAT
}
