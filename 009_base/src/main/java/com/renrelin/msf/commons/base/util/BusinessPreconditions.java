package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.core.exception.BaseException;

/**
 * Static convenience methods that help a method to
 * check whether it was illegally called.
 */
@Deprecated
public class BusinessPreconditions {
	
    public static void checkArgument(boolean expression, String errorMessage) {
        // Without an explicit code, failures use the fixed code "00099".
        checkArgument(expression, "00099", errorMessage);
    }

    public static void checkArgument(boolean expression, String errorCode, String errorMessage) {
        // The exception is built on every call, even when the check passes.
        checkArgument(expression, new BaseException(errorCode, errorMessage));
    }

    public static void checkArgument(boolean expression, BaseException exception) {
        if (!expression) {
            throw exception;
        }
    }
}
