/*
 * Pairs a name with the Long id from EntityImpl for lists that need only an id and a name, and it
 * is Serializable through EntityImpl.
 */
package com.renrelin.msf.commons.model.base.vo;

import com.renrelin.msf.commons.model.base.EntityImpl;

/**
 * [描述]: 主键及名称, 主键为长整型 (仅长整型主键一代的服务使用).
 * @see EntityImpl
 */
public class BaseNameVo extends EntityImpl<Long> {

	private static final long serialVersionUID = -4426195023675402874L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
