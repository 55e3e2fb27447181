/*
 * Singleton holding a process-wide count of app launches that starts at zero and rises by one per
 * increment call.
 */
package com.zalbetia.dxa.core.features;

import org.jetbrains.annotations.NotNull;

public final class FeatureLifecycle {
   private static int appLaunchCount;
   @NotNull
   public static final FeatureLifecycle INSTANCE = new FeatureLifecycle();

   private FeatureLifecycle() {
   }

   public final int getAppLaunches() {
      return appLaunchCount;
   }

   public final void incrementAppLaunches() {
      ++appLaunchCount;
   }
}
