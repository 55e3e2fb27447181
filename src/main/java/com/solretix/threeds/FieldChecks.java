package com.solretix.threeds;

/**
 * Field checks for challenge messages.
 */
public final class FieldChecks {
    /** True when the value is present and not empty. */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** True when the value is present and holds more than white space. */
    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** True when the value is present and exactly length characters long. */
    public static boolean hasLength(String value, int length) {
        return value != null && value.length() == length;
    }
}
