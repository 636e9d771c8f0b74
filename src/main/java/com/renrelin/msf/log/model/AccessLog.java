package com.renrelin.msf.log.model;

import java.io.Serializable;

/**
 * 访问记录, the payload of AccessLogEvent and LogDto; the code sets no field of it yet.
 */
public class AccessLog implements Serializable {

    private static final long serialVersionUID = 2316064850733815902L;
}
