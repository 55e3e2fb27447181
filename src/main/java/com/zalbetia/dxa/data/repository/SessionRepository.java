/*
 * Session repository whose suspend calls return DxaResult: Unit for save and removal, the lead id
 * string, or the full session list; no method declares checked exceptions.
 */
package com.zalbetia.dxa.data.repository;

import com.zalbetia.dxa.common.internal.models.Session;
import com.zalbetia.dxa.data.DxaResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionRepository {
   Object saveSession(Session session, Continuation<? super DxaResult<Unit>> continuation);

   Object getLeadId(Continuation<? super DxaResult<String>> continuation);

   Object getAll(Continuation<? super DxaResult<List<Session>>> continuation);

   Object removeById(String id, Continuation<? super DxaResult<Unit>> continuation);
}
