/*
 * String constants for the message exchange and routing key used to publish payment notifications;
 * never instantiated.
 */
package com.renrelin.msf.payment.model;

public class PaymentMqConstants {

    private PaymentMqConstants() {
    }

    public final static String PAYMENT_NOTIFY_EXCHANGE = "exchange.payment.payment";

    public final static String PAYMENT_NOTIFY_ROUTINGKEY = "topic.payment.payment.notify";
}
