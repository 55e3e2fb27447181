/*
 * Wraps AxisnetApiServices calls for card, virtual-account, ShopeePay-status and wallet-balance
 * payments. Most endpoint strings come from private native functions, but the GoPay and DANA
 * balance strings are built in Kotlin through UrlPaymentHelper, and virtualAccount takes its
 * string from the caller. Construction injects apiService and then loads native-lib. Every call
 * passes content before the endpoint string and returns the Single from apiService unchanged.
 */
package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.payment.helpers.UrlPaymentHelper
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.payment.enums.MethodPaymentEnum
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import network.ApiResponseBody

class PaymentXenditApiService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    init {
        // Same order as the other payment services: inject first, then load the library that the
        // private externals below need.
        AppComponent.getInstance().injectPaymentXenditApiService(this)
        System.loadLibrary("native-lib")
    }

    fun payShopeePayStatusBalance(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentShopeePayStatusBalance(
            versionName,
            token,
            content,
            urlShopeePayStatusBalance()
        )
    }

    fun creditCard(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.paymentCreditCard(versionName, token, content, urlCreditCard())

    fun debitCard(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.paymentDebitCard(versionName, token, content, urlDebitCard())

    /**
     * The caller supplies url, so choosing the virtual-account endpoint happens outside this
     * class.
     */
    fun virtualAccount(versionName: String, token: String, content: String, url: String): Single<ApiResponseBody> =
        apiService.paymentVirtualAccount(versionName, token, content, url)

    fun mccmCreditCardDebitCard(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.paymentMccmCreditCardDebitCard(versionName, token, content, urlMccmCreditCardDebitCard())

    fun packageCreditCardDebitCard(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.paymentPackageCreditCardDebitCard(versionName, token, content, urlPackageCreditCardDebitCard())

    /**
     * gopayBalance and danaBalance differ only in the apiService method and the MethodPaymentEnum
     * value passed to balanceUrl.
     */
    fun gopayBalance(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.paymentGopayBalance(versionName, token, content, balanceUrl(MethodPaymentEnum.GOPAY))

    fun danaBalance(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.paymentDanaBalance(versionName, token, content, balanceUrl(MethodPaymentEnum.DANA))

    /**
     * Combines the enum's method value with ServiceType.BALANCE.type through UrlPaymentHelper, so
     * no native call is made for the balance endpoints.
     */
    private fun balanceUrl(method: MethodPaymentEnum) =
        UrlPaymentHelper.generatePaymentUrl(method.method, ServiceType.BALANCE.type)

    /**
     * These externals are private, so only this class reads these strings, and each one is fetched
     * again for every request.
     */
    private external fun urlShopeePayStatusBalance(): String

    private external fun urlCreditCard(): String

    private external fun urlDebitCard(): String

    private external fun urlMccmCreditCardDebitCard(): String

    private external fun urlPackageCreditCardDebitCard(): String
}
