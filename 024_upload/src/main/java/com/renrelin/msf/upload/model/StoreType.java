package com.renrelin.msf.upload.model;

/**
 * 存储类型枚举
 *
 */
public enum StoreType {
    /**
     * 本地存储介质
     */
    LOCAL,
    /**
     * MINIO存储介质
     */
    MINIO,
    /**
     * 阿里OSS
     */
    ALI_OSS;
}
