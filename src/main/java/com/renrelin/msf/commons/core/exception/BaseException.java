package com.renrelin.msf.commons.core.exception;

/**
 * 业务异常: code is a result code (e.g. "30001") whose i18n text is looked up when the exception
 * is answered; values are that text's {n} arguments. Without a code the message itself is shown.
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = -2672349402391372045L;

    private final String code;

    private final Object[] values;

    public BaseException(String message) {
        this(null, message, null, null);
    }

    public BaseException(String message, Throwable cause) {
        this(null, message, null, cause);
    }

    public BaseException(String code, String message) {
        this(code, message, null, null);
    }

    public BaseException(String code, String message, Object[] values, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.values = values;
    }

    public String getCode() {
        return code;
    }

    public Object[] getValues() {
        return values;
    }
}
