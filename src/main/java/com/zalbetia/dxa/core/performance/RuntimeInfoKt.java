/*
 * Keeps the byte count of one megabyte, 1024 × 1024, as a float.
 */
package com.zalbetia.dxa.core.performance;

public final class RuntimeInfoKt {
   private static final float ONE_MEGA_BYTE = (float)1048576;
}
