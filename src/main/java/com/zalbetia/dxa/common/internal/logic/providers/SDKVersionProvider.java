/*
 * Singleton exposing the SDK and app version strings, each computed once on first access by a
 * kotlin Lazy backed by its own initializer object.
 */
package com.zalbetia.dxa.common.internal.logic.providers;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class SDKVersionProvider {
   @NotNull
   public static final SDKVersionProvider INSTANCE = new SDKVersionProvider();
   /**
    * The default lazy mode synchronizes the first computation.
    */
   public static final Lazy sdkVersionHolder = kotlin.LazyKt.lazy(SdkVersionInitializer.INSTANCE);
   public static final Lazy appVersionHolder = kotlin.LazyKt.lazy(AppVersionInitializer.INSTANCE);

   @NotNull
   public final String getAppVersion() {
      return (String)appVersionHolder.getValue();
   }

   @NotNull
   public final String getSdkVersion() {
      return (String)sdkVersionHolder.getValue();
   }
}
