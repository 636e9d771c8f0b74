package com.renrelin.msf.commons.sms.service.ztsms;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
