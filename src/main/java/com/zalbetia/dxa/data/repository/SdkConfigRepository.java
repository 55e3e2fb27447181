/*
 * Supplies SDK configuration: suspend calls fetch, save and refresh it for a from–to time range,
 * while getCurrentSdkConfig returns one without suspending.
 */
package com.zalbetia.dxa.data.repository;

import com.zalbetia.dxa.common.internal.models.SdkConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SdkConfigRepository {
   Object getUserSdkConfig(Continuation<? super SdkConfig> continuation);

   SdkConfig getCurrentSdkConfig();

   Object saveUserSdkConfig(SdkConfig config, Continuation<? super Unit> continuation);

   Object refreshSdkConfig(long fromTime, long toTime, Continuation<? super SdkConfig> continuation);
}
