/*
 * Declares storage for Screen models: save and both lookups are synchronous blocking calls, while
 * removal and field updates are Kotlin suspend functions returning the result or the suspension
 * marker.
 */
package com.zalbetia.dxa.data.datasource;

import com.zalbetia.dxa.common.internal.models.Screen;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScreenDataSource {
   void save(Screen screen);

   /**
    * Both reads declare I/O and javax.crypto checked exceptions, which Java callers must handle.
    */
   Screen getById(long id) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   List<Screen> getAllBySessionId(String sessionId) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   Object remove(long id, Continuation<? super Unit> continuation);

   Object updateEndTimeById(long id, long endTime, Continuation<? super Unit> continuation);

   /**
    * The jspsf value is a boxed Integer, so null can be passed.
    */
   Object updateJspsfById(long id, Integer jspsf, Continuation<? super Unit> continuation);
}
