package com.velmetia.kyscreen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest { 
  public static final class permission {
    /**
     * Holds the custom permission name declared in the app manifest as a constant.
     */
    public static final String TT_PANGOLIN="com.velmetia.kyscreen.openadsdk.permission.TT_PANGOLIN";
  }
}
