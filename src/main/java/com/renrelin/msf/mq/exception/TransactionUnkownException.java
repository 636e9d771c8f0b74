/*
 * Unchecked exception built with or without a message, holding no further state.
 */
package com.renrelin.msf.mq.exception;

public class TransactionUnkownException extends RuntimeException {
    public TransactionUnkownException(String message) {
        super(message);
    }

    public TransactionUnkownException() {
    }
}
