/*
 * Wraps AxisnetApiServices calls for wallet payments, balance gifting, credit, parcel, OTP and
 * product-detail requests, and adds to most of them one string that comes from a native library
 * function. Construction injects apiService and then loads native-lib, so both must succeed before
 * any method can run, and a failed library load throws out of the constructor. Methods that return
 * Single hand back the stream from apiService unchanged. Suspend methods return the whole
 * Response, so checking its status and body is left to the caller. The class keeps no state beyond
 * the injected service.
 */
package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class PaymentApiService {

    /**
     * Set by AppComponent during init; because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: AxisnetApiServices


    init {
        // Injection runs first so apiService is ready. The library load after it must happen
        // before any external function below is called, and when other payment services in this
        // package load the same library again, the repeat load is ignored.
        AppComponent.getInstance().injectPaymentApiService(this)
        System.loadLibrary("native-lib")
    }


    /**
     * Goes through apiService.paymentOvo, the same call payOvoPayment makes; the two differ only
     * in the native string, payMccmOvo() here and payOvo() there, placed between token and
     * content.
     */
    fun payMccmOvoPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentOvo(
            handShake,
            signature,
            versionName,
            token,
            payMccmOvo(),
            content
        )
    }

    /**
     * Uses the common wallet-payment shape: handShake, signature, versionName and token pass
     * through unchanged, and payShopee() is inserted just before content.
     */
    fun payShopeePayPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentShopeePay(
            handShake,
            signature,
            versionName,
            token,
            payShopee(),
            content
        )
    }

    /**
     * The status check takes no handShake or signature, only versionName, token, the
     * shopeeStatus() string and content.
     */
    fun checkShopeePayStatus(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentShopeePayStatus(
            versionName, token, shopeeStatus(), content
        )
    }

    /**
     * Suspends until apiService.proceedBalanceGifting completes; postBalanceGifting() is fetched
     * from native code on every call and placed just before body.
     */
    suspend fun proceedBalanceGiftingRequest(
        handShake: String,
        envelopeLayers: String,
        versionCode: String,
        versionName: String,
        body: String
    ): Response<ApiResponseBody> {
        return apiService.proceedBalanceGifting(
            handShake,
            envelopeLayers,
            versionCode,
            versionName,
            postBalanceGifting(),
            body
        )
    }

    /**
     * Like createZenvaVik and createOrder, this method adds no native string; the caller-supplied
     * path goes in the position where proceedBalanceGiftingRequest puts its native string.
     */
    suspend fun proceedPaymentRequest(
        handShake: String,
        envelopeLayers: String,
        versionCode: String,
        versionName: String,
        path: String,
        body: String
    ): Response<ApiResponseBody> {
        return apiService.proceedPayment(
            handShake,
            envelopeLayers,
            versionCode,
            versionName,
            path,
            body
        )
    }

    /**
     * contentType is passed through as given, ahead of saveRedis() and content.
     */
    fun storeRedisData(
        versionName: String,
        token: String,
        contentType: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.saveRedis(
            versionName,
            token,
            contentType,
            saveRedis(),
            content
        )
    }

    fun sendCreditRequest(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.sendCredit(
            versionName,
            token,
            sendCredit(),
            content
        )
    }

    /**
     * Builds the last argument by appending corIdUser directly to the native string with no
     * separator. If getServiceFee() returned "fee/" and corIdUser were "77", apiService would
     * receive "fee/77"; an empty corIdUser leaves the native string as it is.
     */
    suspend fun fetchServiceFee(
        dictionary: String,
        signature: String,
        corIdUser: String
    ): Response<ApiResponseBody> {
        return apiService.getServiceFee(
            dictionary,
            signature,
            getServiceFee() + corIdUser
        )
    }

    /**
     * Here content is passed before buyLimitedOffer(), which is the reverse of the order that
     * sendCreditRequest and checkCreditStatus use.
     */
    fun buyLimitedPromoRequest(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.buyLimitedPromo(
            versionName,
            token,
            content,
            buyLimitedOffer()
        )
    }

    fun checkCreditStatus(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.checkCredit(
            versionName,
            token,
            checkCredit(),
            content
        )
    }

    /**
     * All five caller strings pass straight through, and no native lookup is made.
     */
    suspend fun createZenvaVik(
        login: String,
        token: String,
        dictionary: String,
        data: String,
        body: String
    ): Response<ApiResponseBody> {
        return apiService.createZenvaVikTrx(
            login,
            token,
            dictionary,
            data,
            body
        )
    }

    /**
     * body is handed over as a CreateOrderTrxRequest object rather than a prepared string, unlike
     * every other request here.
     */
    suspend fun createOrder(
        login: String,
        token: String,
        extendToken: String,
        body: CreateOrderTrxRequest
    ): Response<ApiResponseBody> {
        return apiService.createOrderTrx(
            login,
            token,
            extendToken,
            body
        )
    }

    /**
     * Sends no body, only the two version strings and the balanceUrl() result.
     */
    suspend fun fetchBalancePulse(
        versionCode: String,
        versionName: String
    ): Response<ApiResponseBody> {
        return apiService.getBalancePulse(
            versionCode,
            versionName,
            balanceUrl()
        )
    }

    /**
     * The native getInquiry() string goes last, after the three caller strings.
     */
    suspend fun fetchInquiryMethodPayment(
        token: String,
        userId: String,
        userToken: String
    ): Response<ApiResponseBody> {
        return apiService.getInquiryMethodPayment(
            userId,
            token,
            userToken,
            getInquiry()
        )
    }

    /**
     * fetchOtpBalanceGt and fetchOtpBalanceGifting share one shape and differ only in the
     * apiService method and the native string they use.
     */
    suspend fun fetchOtpBalanceGt(
        versionCode: String,
        versionName: String
    ): Response<ApiResponseBody> {
        return apiService.getOTPBalanceGT(versionCode, versionName, getOTPBalanceGT())
    }

    suspend fun fetchOtpBalanceGifting(
        versionCode: String,
        versionName: String
    ): Response<ApiResponseBody> {
        return apiService.getOTPBalanceGifting(versionCode, versionName, getOTPBalanceGifting())
    }

    /**
     * corIdUser is passed as its own last argument, whereas fetchServiceFee joins it onto its
     * native string.
     */
    suspend fun fetchPackageProductDetail(
        dictionary: String,
        signature: String,
        corIdUser: String
    ): Response<ApiResponseBody> {
        return apiService.getPackageProductDetail(
            dictionary,
            signature,
            productDetail(),
            corIdUser
        )
    }

    /**
     * The parcel validation and parcel wording requests share one argument order: versionName,
     * token, native string, then content.
     */
    fun fetchParcelValidation(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.getParcelValidation(
            versionName,
            token,
            getParcelValidation(),
            content
        )
    }

    fun fetchParcelWording(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.getParcelWording(
            versionName,
            token,
            getParcelWording(),
            content
        )
    }

    suspend fun fetchPaymentMethod(
        versionCode: String,
        versionName: String,
        body: String
    ): Response<ApiResponseBody> {
        return apiService.paymentMethod(
            versionCode,
            versionName,
            paymentMethod(),
            body
        )
    }

    /**
     * Takes no content. The trailing comma after sendOtp() is allowed in Kotlin and adds no
     * argument.
     */
    fun requestSendOtp(
        versionName: String,
        token: String
    ): Single<ApiResponseBody> {
        return apiService.getSendOtp(
            versionName,
            token,
            sendOtp(),
        )
    }

    fun submitParcelBuy(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.parcelBuy(
            versionName,
            token,
            parcelBuy(),
            content
        )
    }

    /**
     * A suspend call that takes versionCode in place of token and has no handShake or signature,
     * unlike the Single-based wallet payments.
     */
    suspend fun payZenvaVik(
        versionCode: String,
        versionName: String,
        body: String
    ): Response<ApiResponseBody> {
        return apiService.payZenvaVikBalance(versionCode, versionName, zenvaVikBalanceUrl(), body)
    }

    /**
     * Follows the same argument order as the other wallet payments, with payDana() in the
     * native-string position.
     */
    fun payDanaPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentDana(
            handShake,
            signature,
            versionName,
            token,
            payDana(),
            content
        )
    }

    fun fetchOvoNumber(
        versionName: String,
        token: String
    ): Single<ApiResponseBody> {
        return apiService.paymentGetOvoNumber(
            versionName,
            token,
            ovoNumber()
        )
    }

    fun payGopayPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentGopay(
            handShake,
            signature,
            versionName,
            token,
            payGopay(),
            content
        )
    }

    /**
     * checkGopayStatus and checkGopayStatusBalance differ only in the apiService method and the
     * native string they use.
     */
    fun checkGopayStatus(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentGopayStatus(versionName, token, gopayStatus(), content)
    }

    fun checkGopayStatusBalance(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentGopayStatusBalance(
            versionName,
            token,
            gopayStatusBalance(),
            content
        )
    }

    /**
     * The Mccm variants for DANA, GoPay and ShopeePay keep the argument order of the plain
     * variants and each calls its own apiService method. Only the OVO Mccm variant reuses
     * paymentOvo.
     */
    fun payMccmDanaPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentMccmDana(
            handShake,
            signature,
            versionName,
            token,
            payMccmDana(),
            content
        )
    }

    fun payMccmGopayPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentMccmGopay(
            handShake,
            signature,
            versionName,
            token,
            payMccmGopay(),
            content
        )
    }

    fun payMccmShopeePayPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentMccmShopeePay(
            handShake,
            signature,
            versionName,
            token,
            payMccmShopee(),
            content
        )
    }

    fun payOvoPayment(
        handShake: String,
        signature: String,
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.paymentOvo(
            handShake,
            signature,
            versionName,
            token,
            payOvo(),
            content
        )
    }

    /**
     * The suspend balance variant of OVO payment, shaped like payZenvaVik: versionCode,
     * versionName, native string, then body.
     */
    suspend fun payOvoBalancePayment(
        versionCode: String,
        versionName: String,
        body: String
    ): Response<ApiResponseBody> {
        return apiService.paymentOvoBalance(
            versionCode,
            versionName,
            payOvoBalance(),
            body
        )
    }

    /**
     * Each external function is bound by JNI name, for example
     * Java_com_dortedex_net_payment_components_PaymentApiService_balanceUrl. Renaming a function, the
     * class or its package breaks the binding at the first call. Nothing is cached, so every
     * request calls into native code again.
     */
    external fun balanceUrl(): String

    external fun zenvaVikBalanceUrl(): String

    external fun sendOtp(): String

    external fun paymentMethod(): String

    external fun ovoNumber(): String

    external fun getInquiry(): String

    external fun parcelBuy(): String

    external fun getParcelValidation(): String

    external fun getParcelWording(): String

    external fun getOTPBalanceGT(): String

    external fun getOTPBalanceGifting(): String

    external fun productDetail(): String

    external fun getServiceFee(): String

    external fun buyLimitedOffer(): String

    external fun sendCredit(): String

    external fun checkCredit(): String

    external fun saveRedis(): String

    external fun gopayStatus(): String

    external fun gopayStatusBalance(): String

    external fun shopeeStatus(): String

    external fun postBalanceGifting(): String

    external fun payDana(): String

    external fun payMccmDana(): String

    external fun payGopay(): String

    external fun payMccmGopay(): String

    external fun payShopee(): String

    external fun payMccmShopee(): String

    external fun payMccmOvo(): String

    external fun payOvo(): String

    external fun payOvoBalance(): String

}
