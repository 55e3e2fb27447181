/*
 * Single-method callback that receives a non-null Activity for its destruction event.
 */
package com.zalbetia.dxa.common.internal.logic.providers;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public abstract interface ActivityDestroyedListener {
   void onActivityDestroyed(@NotNull Activity activity);
}
