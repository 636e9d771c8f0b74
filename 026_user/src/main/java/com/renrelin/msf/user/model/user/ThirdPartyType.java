package com.renrelin.msf.user.model.user;

/**
 * 第三方登录类型; sent by name (ThirdPartyLoginClient.unbinding).
 */
public enum ThirdPartyType {
    WECHAT
}
