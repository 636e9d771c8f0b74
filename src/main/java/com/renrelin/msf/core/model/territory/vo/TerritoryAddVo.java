package com.renrelin.msf.core.model.territory.vo;

/**
 * 地域基本信息VO
 */
public class TerritoryAddVo {
}
