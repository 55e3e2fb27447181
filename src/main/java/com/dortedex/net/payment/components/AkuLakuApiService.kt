/*
 * Wraps the three AkuLaku payment requests: balance, general package and MCCM. Each one forwards
 * the caller's arguments together with a URL built from the AkuLaku method and the matching
 * service type. The general and MCCM calls also carry a timestamp and signature. Injection in init
 * fills the lateinit API service before any request can use it.
 */
package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.payment.helpers.UrlPaymentHelper
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.payment.enums.MethodPaymentEnum
import javax.inject.Inject
import di.Injector
import network.ApiResponseBody
import retrofit2.Response

class AkuLakuApiService{
    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        // Must run before any request, otherwise accessing the lateinit apiServices throws.
        Injector.getComponent().injectAkuLakuApiService(this)
        System.loadLibrary("native-lib")
    }

    suspend fun getAkuLakuBalance(appVersion: String, token: String, content: String): Response<ApiResponseBody> =
        apiServices.getAkuLakuBalancePaymentData(appVersion, token, content, url(ServiceType.BALANCE))

    suspend fun getAkuLakuGeneral(timestamp: String, signature: String, appVersion: String, token: String, content: String): Response<ApiResponseBody> =
        apiServices.getAkuLakuGeneralPaymentData(timestamp, signature, appVersion, token, content, url(ServiceType.PACKAGE))

    suspend fun getAkuLakuMccm(timestamp: String, signature: String, appVersion: String, token: String, content: String): Response<ApiResponseBody> =
        apiServices.getAkuLakuMccmPaymentData(timestamp, signature, appVersion, token, content, url(ServiceType.MCCM))

    /**
     * Rebuilt on each call from the AkuLaku method code and the service type's code.
     */
    private fun url(type: ServiceType) = UrlPaymentHelper.generatePaymentUrl(MethodPaymentEnum.AKULAKU.method, type.type)
}
