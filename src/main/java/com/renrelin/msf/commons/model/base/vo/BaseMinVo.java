/*
 * Base view-object class fixing the EntityImpl key type to String, adding only a serialization
 * version.
 */
package com.renrelin.msf.commons.model.base.vo;

import com.renrelin.msf.commons.model.base.EntityImpl;

/**
 * [描述]: VO模型基类, 主键为字符串.
 * @see EntityImpl
 */
public class BaseMinVo extends EntityImpl <String>{
	
	private static final long serialVersionUID = 2363888520670693703L;

}
