/*
 * Pairs each advertisement display mode with the integer code it is stored under.
 */
package com.renrelin.msf.cms.model.advertisement;

/**
 * 广告显示方式, stored as 1: 轮播, 2: 移动.
 */
public enum DisplayType {

	CAROUSEL(1), MOVE(2);

	private final Integer value;

	DisplayType(Integer value) {
		this.value = value;
	}

	public Integer getValue() {
		return this.value;
	}
}
