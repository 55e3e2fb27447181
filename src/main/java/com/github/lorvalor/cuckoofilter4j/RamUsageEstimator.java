package com.github.lorvalor.cuckoofilter4j;

/** Sizes of JVM object layouts. */
final class RamUsageEstimator {
    /** An array's header: object header plus the length field, aligned to 8 bytes on 64-bit JVMs. */
    static final int NUM_BYTES_ARRAY_HEADER = Constants.JRE_IS_64BIT ? 16 : 12;

    private RamUsageEstimator() {
    }
}
