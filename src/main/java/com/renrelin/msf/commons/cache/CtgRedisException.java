/*
 * Unchecked wrapper that CtgRedisUtils throws for pool and command failures, so callers need not
 * declare checked exceptions.
 */
package com.renrelin.msf.commons.cache;

public class CtgRedisException extends RuntimeException {

    public CtgRedisException() {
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
