/*
 * Base view-object class adding nothing to BusinessEntity except its own serialization version.
 */
package com.renrelin.msf.commons.model.base.vo;

import com.renrelin.msf.commons.model.base.BusinessEntity;

/**
 * [描述]: VO模型基类.
 * @see BusinessEntity
 */
public class BaseFullVo extends BusinessEntity {
	
	private static final long serialVersionUID = -3685822155914581425L;

	
	
}
