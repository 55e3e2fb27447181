/*
 * Defines 0L as the private constant marking an invalid screen id.
 */
package com.zalbetia.dxa.core.features;

public final class FeatureFormAnalyticsKt {
   private static final long INVALID_SCREEN_ID = 0L;
}
