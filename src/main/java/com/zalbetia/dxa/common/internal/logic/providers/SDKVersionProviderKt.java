/*
 * Holds the fixed string "UNAVAILABLE_APP_VERSION", named as the fallback app version.
 */
package com.zalbetia.dxa.common.internal.logic.providers;

import org.jetbrains.annotations.NotNull;

public final class SDKVersionProviderKt {
   @NotNull
   public static final String FALLBACK_APP_VERSION = "UNAVAILABLE_APP_VERSION";
}
