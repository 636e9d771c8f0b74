/*
 * Unchecked exception, constructed with or without a message; carries no other state.
 */
package com.renrelin.msf.mq.exception;

public class TransactionRollBackException extends RuntimeException {
    public TransactionRollBackException(String message) {
        super(message);
    }
    public  TransactionRollBackException(){

    }
}
