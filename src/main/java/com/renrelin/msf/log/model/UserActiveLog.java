package com.renrelin.msf.log.model;

import java.io.Serializable;

/**
 * 用户活跃记录, the payload of UserActiveEvent; the code sets no field of it yet.
 */
public class UserActiveLog implements Serializable {

    private static final long serialVersionUID = -6170929262154708322L;
}
