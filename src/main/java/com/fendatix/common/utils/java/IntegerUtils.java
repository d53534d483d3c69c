package com.fendatix.common.utils.java;

public class IntegerUtils {
    /**
     * The value read as an integer, or the fallback when it is not one.
     */
    public static int getInteger(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
