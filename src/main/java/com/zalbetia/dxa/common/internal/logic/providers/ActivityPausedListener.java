/*
 * Single-method callback that receives a non-null Activity for its pause event.
 */
package com.zalbetia.dxa.common.internal.logic.providers;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public abstract interface ActivityPausedListener {
   void onActivityPaused(@NotNull Activity activity);
}
