/*
 * Fetches product detail, inquiry and top-up validation data through suspending service calls,
 * each adding a string from a native function. Constructing the repository loads native-lib first,
 * so every external function below is bound before use.
 */
package com.dortedex.net.features.payment.services

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import pdp.PdpRequest
import network.ApiResponseBody

class PackageDetailRepository constructor(
    private val apiService: AxisnetApiServices
) {
    /**
     * Passes remoteConfig before token, the reverse of this method's own parameters, then spreads
     * the PdpRequest fields in the order the service expects.
     */
    suspend fun getPDP(
        token: String,
        remoteConfig: String,
        pdpData: PdpRequest
    ): Response<ApiResponseBody> = apiService.getPDP(
        remoteConfig,
        token,
        newProductDetail(),
        pdpData.serviceId,
        pdpData.type,
        pdpData.denominationId,
        pdpData.offerLocation
    )

    suspend fun getPackageProductDetail(
        token: String,
        remoteConfig: String,
        productId: String
    ): Response<ApiResponseBody> = apiService.getPackageProductDetail(
        token,
        remoteConfig,
        productDetail(),
        productId
    )

    /**
     * Reorders arguments to deviceId, token, body, then the native string.
     */
    suspend fun getInquiryPaymentMethod(
        token: String, deviceId: String, body: String
    ): Response<ApiResponseBody> = apiService.getInquiryMethodPayment(
        deviceId, token, body,
        getInquiry()
    )

    suspend fun getValidUser(
        token: String, deviceId: String, body: String
    ): Response<ApiResponseBody> = apiService.topUpValidUserWithResponse(
        token,
        deviceId,
        urlUnipinTopupValidUser(),
        body
    )

    init {
        System.loadLibrary("native-lib")
    }

    external fun newProductDetail(): String
    external fun productDetail(): String
    external fun getInquiry(): String
    external fun urlUnipinTopupValidUser():String
}
