package com.renrelin.msf.upload.vo;

import java.io.Serializable;

/**
 * 上传后的附件信息, the data of UploadClient's answer; the code reads no field of it yet.
 */
public class AttachmentVo implements Serializable {

    private static final long serialVersionUID = 6036920561247014128L;
}
