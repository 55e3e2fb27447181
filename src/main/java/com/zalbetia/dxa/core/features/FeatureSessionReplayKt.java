/*
 * Holds process-wide state flows for the latest original bitmap, scaled bitmap and device pixel
 * ratio. Each value has a mutable flow, visible inside the package for writers, and a read-only
 * StateFlow view of the same object returned by a public getter, so readers observe every update
 * made through the mutable side.
 */
package com.zalbetia.dxa.core.features;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class FeatureSessionReplayKt {
   @NotNull
   private static final String NO_SCREENSHOT_AVAILABLE = "no-screenshot-available";
   @NotNull
   static final MutableStateFlow<OriginalBitmap> originalBitmapStateFlow;
   @NotNull
   static final MutableStateFlow<ScaledBitmap> scaledBitmapStateFlow;
   @NotNull
   static final MutableStateFlow<Float> devicePixelRatioFlow;
   @NotNull
   private static final StateFlow<OriginalBitmap> originalBitmapFlow;
   @NotNull
   private static final StateFlow<ScaledBitmap> scaledBitmapFlow;
   @NotNull
   private static final StateFlow<Float> devicePixelRatio;

   @NotNull
   public static final StateFlow<Float> getDevicePixelRatio() {
      return devicePixelRatio;
   }

   @NotNull
   public static final StateFlow<OriginalBitmap> getOriginalBitmapFlow() {
      return originalBitmapFlow;
   }

   @NotNull
   public static final StateFlow<ScaledBitmap> getScaledBitmapFlow() {
      return scaledBitmapFlow;
   }

   static {
      // Bitmap flows start from objects built with (0, 0) and the ratio from 1.0; collectors get
      // these values until a writer replaces them.
      originalBitmapStateFlow = StateFlowKt.MutableStateFlow(new OriginalBitmap(0, 0));
      scaledBitmapStateFlow = StateFlowKt.MutableStateFlow(new ScaledBitmap(0, 0));
      devicePixelRatioFlow = StateFlowKt.MutableStateFlow(1.0F);
      originalBitmapFlow = originalBitmapStateFlow;
      scaledBitmapFlow = scaledBitmapStateFlow;
      devicePixelRatio = devicePixelRatioFlow;
   }
}
