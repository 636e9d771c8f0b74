package com.renrelin.msf.commons.model.filter;

/**
 * [描述]: 字段类型.
 * @see Filter
 */
public enum FieldType {
	/**
	 * [描述]: 字符串类型.
	 */
	String,
	/**
	 * [描述]: 日期类型.
	 */
	Date,
	/**
	 * [描述]: DATETIME类型.
	 */
	DateTime,
	/**
	 * [描述]: 字节类型.
	 */
	Byte,
	/**
	 * [描述]: 整型.
	 */
	Integer,
	/**
	 * [描述]: 单精度类型.
	 */
	Float,
	/**
	 * [描述]: 双精度类型.
	 */
	Double,
	/**
	 * [描述]: 布尔类型(1/0).
	 */
	Boolean,
	/**
	 * [描述]: 枚举.
	 */
	Enum,
	/**
	 * [描述]: 长整型.
	 */
	Long;
}
