/*
 * Checked exception that SMS senders throw when a send fails.
 */
package com.renrelin.msf.commons.sms;

public class SendException extends Exception{

    public SendException(String message) {
        super(message);
    }

}
