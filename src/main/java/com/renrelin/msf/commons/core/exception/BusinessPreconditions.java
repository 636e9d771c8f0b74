/*
 * Throws a BaseException when a boolean check is false. The two shorter overloads build the
 * exception and pass it to the third, using code 00099 when no code is given.
 */
package com.renrelin.msf.commons.core.exception;

public class BusinessPreconditions {
    public static void checkArgument(boolean expression, String errorMessage) {
        checkArgument(expression, "00099", errorMessage);
    }

    public static void checkArgument(boolean expression, String errorCode, String errorMessage) {
        BusinessPreconditions.checkArgument(expression, new BaseException(errorCode, errorMessage));
    }

    /**
     * Callers of the shorter overloads construct the exception before this test runs, so it is
     * created even when the expression holds.
     */
    public static void checkArgument(boolean expression, BaseException exception) {
        if (!expression) {
            throw exception;
        }
    }

}
