/*
 * Makes random whole numbers and letter-and-digit strings from one shared Random.
 */
package com.velmetia.kyscreen.Util;

import java.util.Random;

public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random sRandom = new Random();

    /**
     * A number from min to max, both included.
     */
    public static int getRandomNum(int min, int max) {
        // nextInt needs a positive bound, so max must be at least min. For min 3 and max 5 the
        // bound is 3, giving 3, 4 or 5.
        return min + sRandom.nextInt(max - min + 1);
    }

    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder();
        // A length of 0 or less gives an empty string.
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(sRandom.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
