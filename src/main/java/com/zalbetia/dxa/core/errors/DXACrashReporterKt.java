/*
 * Holds the 1000.0 milliseconds-per-second factor as a double constant.
 */
package com.zalbetia.dxa.core.errors;

public final class DXACrashReporterKt {
   private static final double MILLISECONDS_PER_SECOND = 1000.0D;
}
