/*
 * Generic response envelope holding a result code, a message and optional data, usually filled
 * from an ApiResultCode. Every constructor except the no-arg one ends in the (code, message)
 * constructor, so code and message are set first and data after.
 */
package com.renrelin.msf.commons.api.result;

import java.io.Serializable;

/**
 * [描述]: 接口返回结果, JSON {"resultCode": ..., "resultMessage": ..., "data": ...}.
 *
 * @param <T> data的类型
 */
public class ApiResponseResult<T> implements Serializable {

    private static final long serialVersionUID = -2195310577349186347L;

    private String resultCode;

    private String resultMessage;

    private T data;

    public ApiResponseResult() {
    }

    /**
     * A successful result carrying data.
     */
    public ApiResponseResult(T data) {
        // Data alone means success, so the code is SUCCESS's "00000" with message 操作成功.
        this(ApiResultCode.SUCCESS, data);
    }

    public ApiResponseResult(ApiResultCode apiResultCode) {
        this(apiResultCode.getResultCode(), apiResultCode.getResultMessage());
    }

    public ApiResponseResult(ApiResultCode apiResultCode, T data) {
        this(apiResultCode.getResultCode(), apiResultCode.getResultMessage());
        this.data = data;
    }

    public ApiResponseResult(String resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    /**
     * Data is cast to T without a check; because of erasure, a mismatched type only throws
     * ClassCastException where getData's value is used as T.
     */
    @SuppressWarnings("unchecked")
    public ApiResponseResult(String resultCode, String resultMessage, Object data) {
        this(resultCode, resultMessage);
        this.data = (T) data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
