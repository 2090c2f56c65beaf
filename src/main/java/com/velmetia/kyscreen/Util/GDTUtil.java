/*
 * Holds a single static flag, false at startup, shared across the whole process.
 */
package com.velmetia.kyscreen.Util;

public class GDTUtil {

    public static boolean isOnStoreUpdate = false;

}
