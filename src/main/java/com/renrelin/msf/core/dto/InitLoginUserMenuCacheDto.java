package com.renrelin.msf.core.dto;

/**
 * 初始化登录用户菜单缓存
 */
public class InitLoginUserMenuCacheDto {
}
