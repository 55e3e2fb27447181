/*
 * Declares a suspend batch upload of a file with three id–key pairs and a number, plus retry-loop
 * control.
 */
package com.zalbetia.dxa.data.repository;

import com.zalbetia.dxa.data.DxaResult;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface BatchRepository {
   Object sendBatch(long firstId, String firstKey, long secondId, String secondKey, long thirdId, String thirdKey, File file, int number, Continuation<? super DxaResult<Boolean>> continuation);

   boolean shouldBeStopLoop();

   void resetRetries();
}
