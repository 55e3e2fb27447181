/*
 * Wraps the three Kredivo payment requests: balance, general package and MCCM. Each one forwards
 * the caller's arguments together with a URL built from the Kredivo method and the matching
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

class KredivoApiService {

    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        // Must run before any request, otherwise accessing the lateinit apiServices throws.
        Injector.getComponent().injectKredivoApiService(this)
        System.loadLibrary("native-lib")
    }

    suspend fun balancePayment(appVersion: String, token: String, content: String): Response<ApiResponseBody> =
        apiServices.getKredivoBalancePaymentData(appVersion, token, content, url(ServiceType.BALANCE))

    suspend fun generalPayment(timestamp: String, signature: String, appVersion: String, token: String, content: String): Response<ApiResponseBody> =
        apiServices.getKredivoGeneralPaymentData(timestamp, signature, appVersion, token, content, url(ServiceType.PACKAGE))

    suspend fun mccmPayment(timestamp: String, signature: String, appVersion: String, token: String, content: String): Response<ApiResponseBody> =
        apiServices.getKredivoMccmPaymentData(timestamp, signature, appVersion, token, content, url(ServiceType.MCCM))

    /**
     * Rebuilt on each call from the Kredivo method code and the service type's code.
     */
    private fun url(type: ServiceType) = UrlPaymentHelper.generatePaymentUrl(MethodPaymentEnum.KREDIVO.method, type.type)
}
