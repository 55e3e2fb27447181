package io.evdezo.ujmtracker;

public final class TrackerUtils {
    private TrackerUtils() {
    }

    /** Whether more than {@code ttlMillis} has passed since {@code timestampMillis}. */
    public static boolean hasTtlExpired(long timestampMillis, long ttlMillis) {
        return System.currentTimeMillis() - timestampMillis > ttlMillis;
    }
}
