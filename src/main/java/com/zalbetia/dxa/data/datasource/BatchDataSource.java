/*
 * Declares one suspend call that uploads a zip buffer request and returns an HTTP result wrapping
 * the upload response.
 */
package com.zalbetia.dxa.data.datasource;

import com.zalbetia.dxa.data.DxaHttpResult;
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest;
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse;

import kotlin.coroutines.Continuation;

public interface BatchDataSource {
   Object sendBatch(UploadZipBufferRequest request, Continuation<? super DxaHttpResult<UploadZipBufferResponse>> continuation);
}
