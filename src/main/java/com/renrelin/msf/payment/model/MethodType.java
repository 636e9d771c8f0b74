/*
 * Integer codes for payment methods, numbered 0 to 7, plus a LIST of a subset of them; the private
 * constructor prevents instances.
 */
package com.renrelin.msf.payment.model;

import com.google.common.collect.Lists;

import java.util.List;

public class MethodType {
    private MethodType() {
    }

    public static final int PLATFORM = 0;
    public static final int ALIPAY = 1;
    public static final int WECHAT = 2;
    public static final int BANK = 3;
    public static final int UNION = 4;
    public static final int BALANCE = 5;
    public static final int COLLECTION = 6;
    public static final int APPCASH = 7;

    /**
     * LIST holds only the six codes 0 to 5, so COLLECTION (6) and APPCASH (7) are not in it.
     */
    public static final List<Integer> LIST = Lists.newArrayList(PLATFORM, ALIPAY, WECHAT, BANK,UNION,BALANCE);

}
