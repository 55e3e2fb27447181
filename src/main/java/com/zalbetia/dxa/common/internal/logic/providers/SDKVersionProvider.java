package com.zalbetia.dxa.common.internal.logic.providers;

import lazy.LazyValue;

import org.jetbrains.annotations.NotNull;

public final class SDKVersionProvider {
   @NotNull
   public static final SDKVersionProvider INSTANCE = new SDKVersionProvider();
   /**
    * Both holders are created at class load and shared by all callers.
    */
   public static final LazyValue sdkVersionHolder = kotlin.LazyKt.lazy(SdkVersionInitializer.INSTANCE);
   public static final LazyValue appVersionHolder = kotlin.LazyKt.lazy(AppVersionInitializer.INSTANCE);

   @NotNull
   public final String getAppVersion() {
      // The cast assumes the holder yields a String.
      return (String)appVersionHolder.getValue();
   }

   @NotNull
   public final String getSdkVersion() {
      return (String)sdkVersionHolder.getValue();
   }
}
