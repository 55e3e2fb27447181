/*
 * Declares storage of DXACollection items keyed by screen id, plus bulk removal by item id.
 * Methods taking a Continuation are Kotlin suspend functions whose Object return is either the
 * value or the suspension marker.
 */
package com.zalbetia.dxa.data.datasource;

import com.zalbetia.dxa.common.entity.DXACollection;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CollectionDataSource {
   Object addCollections(long screenId, List<? extends DXACollection> collections, Continuation<? super Unit> continuation);

   Object addCollection(long screenId, DXACollection collection, Continuation<? super Unit> continuation);

   /**
    * Reading declares I/O and javax.crypto checked exceptions, so Java callers must catch or
    * rethrow them.
    */
   Object getCollections(long screenId, Continuation<? super List<? extends DXACollection>> continuation) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   Object removeCollectionsByIds(List<Long> ids, Continuation<? super Unit> continuation);
}
