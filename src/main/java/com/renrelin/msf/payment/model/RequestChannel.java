/*
 * Integer codes for the client channel a request comes from; the private constructor prevents
 * instances.
 */
package com.renrelin.msf.payment.model;

import com.google.common.collect.Lists;

import java.util.List;

public class RequestChannel {
    private RequestChannel() {
    }

    public static final int PC = 1;
    public static final int IOS = 2;
    public static final int ANDROID = 3;

    /**
     * LIST contains all three channel codes, 1 to 3.
     */
    public static final List<Integer> LIST = Lists.newArrayList(PC, IOS, ANDROID);
}
