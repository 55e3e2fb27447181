/*
 * Declares session storage: saving and removal suspend, while the lead id and the full session
 * list are read synchronously.
 */
package com.zalbetia.dxa.data.datasource;

import com.zalbetia.dxa.common.internal.models.Session;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionDataSource {
   Object saveSession(Session session, Continuation<? super Unit> continuation);

   /**
    * These blocking reads declare I/O and javax.crypto checked exceptions, so callers must catch
    * or propagate them.
    */
   String getLeadId() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   List<Session> getAll() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   /**
    * Sessions are keyed by a String id, unlike screens, which use long ids.
    */
   Object removeById(String id, Continuation<? super Unit> continuation);
}
