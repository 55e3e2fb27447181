/*
 * Repository over per-screen images whose suspend calls wrap each outcome in DxaResult: Unit for
 * writes, the image list for reads. Unlike the image data source, its reads declare no checked
 * exceptions.
 */
package com.zalbetia.dxa.data.repository;

import com.zalbetia.dxa.common.entity.Image;
import com.zalbetia.dxa.data.DxaResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ImageRepository {
   Object addToScreenId(long screenId, Image image, Continuation<? super DxaResult<Unit>> continuation);

   Object updateLastScreenImageEndTimeStamp(long screenId, long endTimeStamp, Continuation<? super DxaResult<Unit>> continuation);

   Object getByScreenId(long screenId, Continuation<? super DxaResult<List<Image>>> continuation);

   Object removeAllByName(List<String> names, Continuation<? super DxaResult<Unit>> continuation);
}
