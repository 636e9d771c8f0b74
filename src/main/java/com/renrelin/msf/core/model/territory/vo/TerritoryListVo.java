package com.renrelin.msf.core.model.territory.vo;

/**
 * 地域列表VO
 */
public class TerritoryListVo {
}
