/*
 * Formats the current time with China-locale patterns for ids, days and timestamps.
 */
package com.velmetia.kyscreen.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeUtils {
    private static final AtomicInteger sCounter = new AtomicInteger();

    private static String format(String pattern) {
        // A new formatter is made per call, so no SimpleDateFormat, which is not thread-safe, is
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Unique per call: the time to the millisecond and a running number.
     */
    public static String createID() {
        // The counter is taken modulo 10000 and padded to four digits, giving 21 characters in
        // all. The 12th call ends in 0012, and the 10000th wraps to 0000.
        return format("yyyyMMddHHmmssSSS") + String.format(Locale.US, "%04d", sCounter.incrementAndGet() % 10000);
    }

    public static String getDay() {
        return format("yyyy-MM-dd");
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public static String createZfbPayID() {
        return "ZFB" + createID();
    }
}
