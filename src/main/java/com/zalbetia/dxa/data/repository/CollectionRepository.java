/*
 * Repository over collections keyed by screen id; every call suspends and returns its outcome
 * wrapped in DxaResult, with Boolean for writes and removal and the collection list for reads.
 */
package com.zalbetia.dxa.data.repository;

import com.zalbetia.dxa.common.entity.DXACollection;
import com.zalbetia.dxa.data.DxaResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CollectionRepository {
   Object saveAll(long screenId, List<? extends DXACollection> collections, Continuation<? super DxaResult<Boolean>> continuation);

   Object save(long screenId, DXACollection collection, Continuation<? super DxaResult<Boolean>> continuation);

   Object getAllByScreenId(long screenId, Continuation<? super DxaResult<List<DXACollection>>> continuation);

   Object removeAllByIds(List<Long> ids, Continuation<? super DxaResult<Boolean>> continuation);
}
