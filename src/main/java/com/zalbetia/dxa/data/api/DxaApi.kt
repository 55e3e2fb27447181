/*
 * Declares the Retrofit calls as suspend functions that return raw Response objects. A non-2xx
 * status therefore comes back as a Response rather than an exception, and callers check it
 * themselves.
 */
package com.zalbetia.dxa.data.api

import com.zalbetia.dxa.data.api.entity.SdkConfigResponse
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The collection endpoint: the SDK configuration of a property, and the upload of a batch zip. */
interface DxaApi {
    /**
     * Both ids go into the path; for example, account 5 and property 9 request config/5/9.
     */
    @GET("config/{accountId}/{propertyId}")
    suspend fun getSdkConfig(
        @Path("accountId") accountId: Long,
        @Path("propertyId") propertyId: Long
    ): Response<SdkConfigResponse>

    /**
     * Every parameter except the body is a query parameter. Retrofit leaves a null dnt out of the
     * URL, and the zip travels as the raw request body.
     */
    @POST("asset")
    suspend fun postAsset(
        @Query("type") type: String,
        @Query("wid") wid: String,
        @Query("sk") sk: String,
        @Query("sid") sid: String,
        @Query("lid") lid: String,
        @Query("dnt") dnt: Int?,
        @Query("jspsf") jspsf: Int,
        @Query("passed") passed: Int,
        @Query("assetName") assetName: String,
        @Body zipFile: RequestBody
    ): Response<UploadZipBufferResponse>
}
