package com.github.lorvalor.cuckoofilter4j;

/** Facts about the running JVM. */
final class Constants {
    static final boolean JRE_IS_64BIT = String.valueOf(System.getProperty("os.arch")).contains("64");

    private Constants() {
    }
}
