package com.renrelin.msf.core.model.duty;

/**
 * 职务
 */
public class Duty {
}
