package com.zalbetia.dxa.data.datasource.impl

import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.api.DxaApi
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse
import com.zalbetia.dxa.data.datasource.BatchDataSource
import com.zalbetia.dxa.data.getResult
import java.io.IOException

internal class BatchRemoteDataSource(
    private val apiService: DxaApi
) : BatchDataSource {

    /**
     * Upload zip file to endpoint through postAsset
     *
     * @param req containing all body elements needed in a UploadZipBufferRequest
     * @return the result of the upload, or [DxaHttpResult.Unexpected] if the call fails
     */
    override suspend fun sendBatch(req: UploadZipBufferRequest): DxaHttpResult<UploadZipBufferResponse> {
        return try {
            // Arguments are positional and must stay in postAsset's parameter order.
            val response = apiService.postAsset(
                req.type,
                req.wid,
                req.sk,
                req.sid,
                req.lid,
                req.dnt,
                req.jspsf,
                req.passed,
                req.assetName,
                req.zipFile
            ).getResult()

            response
        } catch (e: IOException) {
            DxaHttpResult.Unexpected(message = e.localizedMessage ?: "Error")
        } catch (e: Throwable) {
            DxaHttpResult.Unexpected(message = e.localizedMessage ?: "Error")
        }
    }
}
