package com.solretix.threeds;

/**
 * Field checks for challenge messages.
 */
public final class setMinLines {
    /** True when the value is present and not empty. */
    public static boolean h(String value) {
        return value != null && !value.isEmpty();
    }

    /** True when the value is present and holds more than white space. */
    public static boolean f(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** True when the value is present and exactly length characters long. */
    public static boolean c(String value, int length) {
        return value != null && value.length() == length;
    }
}
