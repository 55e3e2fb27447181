package com.zalbetia.dxa.core.features;

import flow.MutableValueFlow;
import flow.ValueFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class FeatureSessionReplayKt {
   @NotNull
   private static final String NO_SCREENSHOT_AVAILABLE = "no-screenshot-available";
   @NotNull
   static final MutableValueFlow<OriginalBitmap> originalBitmapStateFlow;
   @NotNull
   static final MutableValueFlow<ScaledBitmap> scaledBitmapStateFlow;
   @NotNull
   static final MutableValueFlow<Float> devicePixelRatioFlow;
   @NotNull
   private static final ValueFlow<OriginalBitmap> originalBitmapFlow;
   @NotNull
   private static final ValueFlow<ScaledBitmap> scaledBitmapFlow;
   @NotNull
   private static final ValueFlow<Float> devicePixelRatio;

   @NotNull
   public static final ValueFlow<Float> getDevicePixelRatio() {
      return devicePixelRatio;
   }

   @NotNull
   public static final ValueFlow<OriginalBitmap> getOriginalBitmapFlow() {
      return originalBitmapFlow;
   }

   @NotNull
   public static final ValueFlow<ScaledBitmap> getScaledBitmapFlow() {
      return scaledBitmapFlow;
   }

   static {
      // Each flow is seeded here, so collectors read an initial value before anything is emitted.
      originalBitmapStateFlow = StateFlowKt.MutableStateFlow(new OriginalBitmap(0, 0, 3, null));
      scaledBitmapStateFlow = StateFlowKt.MutableStateFlow(new ScaledBitmap(0, 0, 3, null));
      // A ratio of 1.0 leaves sizes unchanged until a measured ratio is emitted.
      devicePixelRatioFlow = StateFlowKt.MutableStateFlow(1.0F);
      // The public getters return these same objects typed read-only; writes go through the
      // package-level mutable fields.
      originalBitmapFlow = originalBitmapStateFlow;
      scaledBitmapFlow = scaledBitmapStateFlow;
      devicePixelRatio = devicePixelRatioFlow;
   }
}
