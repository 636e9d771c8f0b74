/*
 * Unchecked exception for the ctg Redis mode; each constructor passes its message and cause
 * straight to RuntimeException, so callers need not declare it.
 */
package com.renrelin.msf.commons.cache.ctg;

public class CtgRedisException extends RuntimeException{
    public CtgRedisException() {
        super();
    }

    public CtgRedisException(String message) {
        super(message);
    }

    public CtgRedisException(String message, Throwable cause) {
        super(message, cause);
    }

    public CtgRedisException(Throwable cause) {
        super(cause);
    }
}
