package com.renrelin.msf.core.model.territory;

/**
 * 地域
 */
public class Territory {
}
