/*
 * Screen repository in which every call suspends and returns a DxaResult, including save and the
 * lookups that the screen data source performs synchronously; no method declares checked
 * exceptions.
 */
package com.zalbetia.dxa.data.repository;

import com.zalbetia.dxa.common.internal.models.Screen;
import com.zalbetia.dxa.data.DxaResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScreenRepository {
   Object removeById(long id, Continuation<? super DxaResult<Unit>> continuation);

   Object save(Screen screen, Continuation<? super DxaResult<Unit>> continuation);

   Object getById(long id, Continuation<? super DxaResult<Screen>> continuation);

   Object getAllBySessionId(String sessionId, Continuation<? super DxaResult<List<Screen>>> continuation);

   Object updateEndTimeById(long id, long endTime, Continuation<? super DxaResult<Unit>> continuation);

   /**
    * jspsf is a boxed Integer and may be null.
    */
   Object updateJspsfById(long id, Integer jspsf, Continuation<? super DxaResult<Unit>> continuation);
}
