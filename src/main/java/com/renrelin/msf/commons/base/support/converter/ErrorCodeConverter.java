package com.renrelin.msf.commons.base.support.converter;

/**
 * Maps a business error code to an HTTP status value.
 */
public interface ErrorCodeConverter {

    /**
     * 把错误码转换为HTTP状态码
     *
     * @param code 错误码
     * @return 公共错误码，参考http协议
     */
    int convertErrorCodeToHttpStatus(String code);
}
