/*
 * Review states, each tied to the integer code 0, 1 or 2.
 */
package com.renrelin.msf.cms.model.advertisement;

/**
 * 审核状态枚举
 */
public enum ApproveStatus {

	READY(0), APPROVED(1), UNAPPROVED(2);

	private Integer value;

	ApproveStatus(Integer value){
		this.value = value;
	}

	public Integer getValue(){
		return this.value;
	}
	
}
