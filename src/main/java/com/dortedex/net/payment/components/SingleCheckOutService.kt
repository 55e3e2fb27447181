/*
 * Wraps AxisnetApiServices calls for the checkout cart: up-sell and bonus lookups, cart insert and
 * delete, batch package purchases and a batch GoPay payment. Each request adds one string from a
 * private native function, so init injects the services and loads native-lib before any call can
 * run. Every method returns the Single from apiService unchanged and keeps no state.
 */
package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.ui.splashLogin.componens.OtpApiService
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import network.ApiResponseBody

class SingleCheckOutService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    @Inject
    lateinit var otpApiService: OtpApiService


    init {
        AppComponent.getInstance().injectSingleCheckOutService(this)
        System.loadLibrary("native-lib")
    }

    /**
     * The up-sell and bonus lookups send no content, only versionName, token and the native
     * string.
     */
    fun fetchUpSell(
        versionName: String,
        token: String
    ): Single<ApiResponseBody> {
        return apiService.getUpSell(
            versionName,
            token,
            getUpSell()
        )
    }
    fun fetchBonus(versionName: String, token: String): Single<ApiResponseBody> =
        apiService.getBonus(versionName, token, getBonusCart())

    /**
     * Cart insert and delete place the native string before content, while buyBatch and
     * buyBatchMccm place it after content; gopayBatch follows the cart order.
     */
    fun insertCart(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.insertCart(versionName, token, insertCartUrl(), content)

    fun deleteCart(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.deleteCart(versionName, token, deleteCartUrl(), content)

    fun buyBatch(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.buyPackageBatch(versionName, token, content, buyBatchUrl())

    fun buyBatchMccm(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.buyPackageBatchMccm(versionName, token, content, buyBatchMccmUrl())

    fun gopayBatch(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.multyPaymentBatch(versionName, token, gopayBatchUrl(), content)

    private external fun getUpSell(): String
    private external fun getBonusCart(): String
    private external fun insertCartUrl(): String
    private external fun deleteCartUrl(): String
    private external fun buyBatchUrl(): String
    private external fun buyBatchMccmUrl(): String
    private external fun gopayBatchUrl(): String
}
