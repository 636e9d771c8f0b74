package com.renrelin.msf.upload.model;

import java.io.Serializable;

/**
 * 附件信息, an element of the attachment lists AttachInfoTypeHandler stores as JSON; the code reads
 * no field of it yet.
 */
public class AttachInfo implements Serializable {

    private static final long serialVersionUID = -1419352874401766385L;
}
