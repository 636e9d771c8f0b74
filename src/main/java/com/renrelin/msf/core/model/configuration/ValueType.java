/*
 * Numeric codes 1 to 7 for the kinds of value a Configuration parameter holds; Configuration
 * stores the code, not the constant.
 */
package com.renrelin.msf.core.model.configuration;

/**
 * 参数值类型
 *
 */
public enum ValueType {
	
	STRING(1),
	
	BOOLEAN(2),
	
	INTEGER(3),
	
	DOUBLE(4),
	
	DATE(5),
	
	DATETIME(6),
	
	TIME(7);
	
	private Integer value;
	
	ValueType(Integer value) {
		this.value = value;
	}
	
	public Integer getValue(){
		return value;
	}

}
