package com.renrelin.msf.upload.model;

/**
 * msf-upload存储类型
 */
public enum StoreType {
    /**
     * 本地
     */
    LOCAL,
    /**
     * Reordering constants changes ordinal() values; renaming changes name() and valueOf().
     */
    MINIO,
    ALI_OSS,
    CSP,
    /**
     * amazon s3
     */
    AWS
}
