/*
 * Declares the Retrofit endpoints the app calls for payments, package purchase and claims, OTP and
 * login, quota, vouchers, loyalty, inbox and profile data. Each method takes its full target
 * through @Url, so no path is written here and the caller supplies the address on every call; most
 * also send x-app-version and Authorization headers. Request data goes either as form fields,
 * mostly a single field named content, or as a typed @Body object that the configured converter
 * serialises. Older calls return an RxJava 2 Single that emits the parsed body or fails, while
 * suspend calls return Response so the caller reads the status, body and error body itself. The
 * methods share no state: each one only describes a request, and Retrofit builds and sends that
 * request when the proxy method is called.
 */
package com.dortedex.net.api

import app.dynamic.OtpLoginPayload
import androidx.annotation.Keep
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.ByopValidationNameRequest
import com.dortedex.net.payment.models.CrossSellItem2
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import io.reactivex.Single
import com.dortedex.net.features.quotaDonation.models.DonateeResponse
import com.dortedex.net.features.byop.confirmation.models.ByopTrxRequest
import com.dortedex.net.features.order.models.ClaimUmbRequest
import app.auth.BiometricLoginRequest
import app.auth.BiometricValidateOTP
import app.auth.GetTokenAutoLoginRequest
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailRequest
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.ClaimSureprizeBody
import com.dortedex.net.features.talnovik.models.LinkEWalletRequest
import com.dortedex.net.features.payment.models.PaymentData
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import com.dortedex.net.features.analytics.models.SendEventRequest
import app.model2.ApiResponse
import app.model2.ResponseEncrypt
import network.ApiResponseBody

@Keep
interface AxisnetApiServices {

    /**
     * Posts one content form field with four headers; the caller computes x-handshake and
     * x-signature and they are sent unchanged. The Single emits the parsed ApiResponseBody once,
     * or signals an error on a non-2xx status or an I/O failure, so callers handle HTTP failures
     * in onError rather than by checking a status code.
     */
    @POST
    @FormUrlEncoded
    fun paymentOvo(
        @Header("x-handshake") xhandshake: String,
        @Header("x-signature") xsignature: String,
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Has the same headers, form layout and return type as paymentOvo; the two requests differ
     * only in the URL the caller passes.
     */
    @POST
    @FormUrlEncoded
    fun paymentShopeePay(
        @Header("x-handshake") xhandshake: String,
        @Header("x-signature") xsignature: String,
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Because this suspend call returns Response, a non-2xx status does not throw: the caller must
     * check isSuccessful and read errorBody, and only I/O or conversion failures surface as
     * exceptions. The headers are declared in a different order from paymentOvo, but each value
     * binds by its annotation name, so the same header receives the same value.
     */
    @POST
    @FormUrlEncoded
    suspend fun payDanaByop(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Header("x-signature") signature: String,
        @Header("x-handshake") handshake: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    suspend fun paymentShopeePayBalance(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * This status call sends no handshake or signature header, unlike the pay call. It still
     * always carries a form body: if the caller passes an empty string, the body is content= with
     * an empty value.
     */
    @POST
    @FormUrlEncoded
    fun paymentShopeePayStatus(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Declaring content before url changes nothing in the request, because form fields and the URL
     * are bound by annotation, not by position.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun paymentShopeePayStatusBalance(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded", "User-Agent: okhttp")
    @POST
    @FormUrlEncoded
    fun paymentCreditCard(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Has the same request shape as paymentCreditCard and paymentDebitCard: one content field,
     * x-app-version, Authorization, and fixed Content-Type and User-Agent. Only the caller's URL
     * distinguishes the three.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "User-Agent: okhttp")
    @POST
    @FormUrlEncoded
    fun paymentVirtualAccount(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded", "User-Agent: okhttp")
    @POST
    @FormUrlEncoded
    fun paymentDebitCard(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A wallet payment in the signed form shared with paymentOvo, paymentShopeePay and
     * paymentGopay, with handshake, signature, app version and Authorization headers plus one
     * content field.
     */
    @POST
    @FormUrlEncoded
    fun paymentDana(
        @Header("x-handshake") xhandshake: String,
        @Header("x-signature") xsignature: String,
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * The balance variant is unsigned: no x-handshake or x-signature header goes out, only the app
     * version and Authorization.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun paymentDanaBalance(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Signed the same way as paymentDana. Swapping the URL between these two calls would send an
     * otherwise identical request.
     */
    @POST
    @FormUrlEncoded
    fun paymentGopay(
        @Header("x-handshake") xhandshake: String,
        @Header("x-signature") xsignature: String,
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun paymentGopayBalance(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * The status check posts a content field with no signing headers. A Single is cold, so every
     * subscription sends a fresh request, and polling by resubscribing repeats the POST each time.
     */
    @POST
    @FormUrlEncoded
    fun paymentGopayStatus(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Declares the same parameters, in the same order, as paymentGopayStatus. Call sites that
     * differ only in URL can switch between the two without other changes.
     */
    @POST
    @FormUrlEncoded
    fun paymentGopayStatusBalance(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @GET
    fun paymentGetOvoNumber(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * The trailing comma after the last parameter is allowed by Kotlin and has no effect on the
     * request.
     */
    @POST
    @FormUrlEncoded
    suspend fun getUserValidation(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String,
    ): Response<ApiResponseBody>

    /**
     * Authenticates with X-API-KEY instead of Authorization and sends no app version header. HTTP
     * header names are case-insensitive, so X-API-KEY here and x-api-key elsewhere reach the
     * server as the same header.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    suspend fun registrationValidation(
        @Header("X-API-KEY") apiKey: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Returns Response<ResponseEncrypt> rather than ApiResponseBody, so the converter parses a
     * different envelope type and callers of this reactivation group must read that type. No
     * Authorization header is sent, only x-app-version.
     */
    @POST
    @FormUrlEncoded
    suspend fun reactivationValidateMsisdn(
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * Uses the same envelope and the same single header as reactivationValidateMsisdn, with one
     * content field.
     */
    @POST
    @FormUrlEncoded
    suspend fun validateIccid(
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * Shares the ICCID call's shape exactly; only the URL and the meaning of content differ.
     */
    @POST
    @FormUrlEncoded
    suspend fun validateImei(
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * Sends two form fields, number_id then content, in declaration order. Both are non-null, so
     * both always appear in the body, even when one is empty.
     */
    @POST
    @FormUrlEncoded
    suspend fun validateNik(
        @Header("x-app-version") xAppVersion: String,
        @Field("number_id") numberId: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * number_id is the only form field here; unlike the other reactivation calls, there is no
     * content field.
     */
    @POST
    @FormUrlEncoded
    suspend fun reactivationProvisioning(
        @Header("x-app-version") xAppVersion: String,
        @Field("number_id") numberId: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * Sends both x-app-version and X-API-KEY and no Authorization. The three WelreNor calls share
     * this shape and the ResponseEncrypt envelope.
     */
    @POST
    @FormUrlEncoded
    suspend fun sentNikWelreNor(
        @Header("x-app-version") xAppVersion: String,
        @Header("X-API-KEY") apiKey: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    @POST
    @FormUrlEncoded
    suspend fun sentIccidWelreNor(
        @Header("x-app-version") xAppVersion: String,
        @Header("X-API-KEY") apiKey: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * Has the same headers and field as the two WelreNor calls above, so a change to their
     * credentials applies here too.
     */
    @POST
    @FormUrlEncoded
    suspend fun checkNumberWelreNor(
        @Header("x-app-version") xAppVersion: String,
        @Header("X-API-KEY") apiKey: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    /**
     * Carries the widest header set among the calls without Authorization: handshake, signature,
     * app version, x-device and API key, plus one content field.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun checkNumberPrefix(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("x-device") xDevice: String,
        @Header("X-API-KEY") apiKey: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getCheckAigo(
        @Url url: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
    ): Response<ApiResponseBody>

    /**
     * A voucher claim posted as a form with fixed Content-Type and User-Agent. As a suspend
     * Response call, a refused claim with a non-2xx status arrives in errorBody rather than as an
     * exception.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "User-Agent: okhttp")
    suspend fun claimVoucher(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A GET authenticated only by X-API-KEY, with no app version header; its Single fails on any
     * non-2xx status.
     */
    @GET
    fun getClientSecret(
        @Header("X-API-KEY") apiKey: String,
        @Url url: String,
    ): Single<ApiResponseBody>

    /**
     * Posts the fields grant_type, client_id and client_secret, in that order, with no credential
     * header. The result type is Any, so the converter decides the runtime shape and callers must
     * inspect or cast it.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getAccessToken(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Single<Any>

    /**
     * The suspend counterpart of saveRedis, without the caller-supplied Content-Type header; form
     * encoding sets the body type itself.
     */
    @POST
    @FormUrlEncoded
    suspend fun saveRedisNew(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * The caller supplies the Content-Type value, and Retrofit uses it as the body's media type. A
     * value that does not parse as a media type makes Retrofit throw while building the request,
     * before anything is sent.
     */
    @POST
    @FormUrlEncoded
    fun saveRedis(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Header("Content-Type") content_type: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @GET
    fun getDynamicUI(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Single<ApiResponseBody>

    /**
     * No Authorization header is sent; x-api-key is the only credential, next to the app version
     * and one content field.
     */
    @POST
    @FormUrlEncoded
    fun forgotMsisdn(
        @Header("x-api-key") xApiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFreeQuota(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ApiResponseBody>


    /**
     * Adds an item with one form field; deleteSingleCheckOut and getSingleCheckOut below complete
     * the set for the same resource.
     */
    @POST
    @FormUrlEncoded
    fun insertSingleCheckOut(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * A DELETE with no body. Besides the URL, the extra ax-serviceid header carries the caller's
     * serviceId value; together they select what the server removes.
     */
    @DELETE
    fun deleteSingleCheckOut(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Header("ax-serviceid") serviceId: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Reads the stored checkout with a plain GET; the Single fails on any non-2xx status.
     */
    @GET
    fun getSingleCheckOut(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    suspend fun getProductCategories(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * A plain authenticated GET. Like the other AxisTalk reads, any filtering must come through
     * the URL, except for the stories call, which adds catalogue.
     */
    @GET
    suspend fun getAxisTalkHome(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    @GET
    suspend fun getAxisTalkStories(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("catalogue") catalogue: String,
    ): Response<ApiResponseBody>

    @GET
    suspend fun getAxisTalkLeaderboard(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * Authorization is declared before x-app-version here; parameter order only sets the order in
     * which headers are added, not which value each one gets.
     */
    @GET
    suspend fun getAxisTalkStatusSUbmission(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * Content-Type and Connection are caller-supplied headers; Content-Type overrides the form
     * body type and must be a parsable media type. The four form fields go out in the order
     * client_id, client_secret, grant_type, data.
     */
    @POST
    @FormUrlEncoded
    fun createToken(
        @Header("Content-Type") content_type: String,
        @Header("Connection") connection: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
        @Field("grant_type") grant_type: String,
        @Field("data") data: String
    ): Single<ApiResponseBody>

    /**
     * The parameter named deviceType fills the x-app-version header, so whatever the caller passes
     * there is sent as the app version.
     */
    @POST
    @FormUrlEncoded
    fun lock(
        @Header("x-app-version") deviceType: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Same binding as lock: the deviceType value becomes x-app-version. The GET sends nothing else
     * besides Authorization.
     */
    @GET
    fun lockStatus(
        @Header("x-app-version") deviceType: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Has the same form layout as ixlaTro below; the two differ only in the URL.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun detailIxlaTro(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun ixlaTro(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * The transaction calls in this group share one shape: app version, Authorization and a single
     * content field, returned as a Single.
     */
    @POST
    @FormUrlEncoded
    fun transactionStopPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun transactionRefundPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * A purchase sent without signing headers, unlike buyPackageV2, which adds handshake and
     * signature.
     */
    @POST
    @FormUrlEncoded
    fun transactionBuyPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * The Rx form; a non-2xx status ends the Single with an error instead of emitting a body.
     */
    @POST
    @FormUrlEncoded
    fun topUpValidUser(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Sends the same request as topUpValidUser, but the suspend form returns the full Response, so
     * the caller sees the status and error body instead of an Rx error.
     */
    @POST
    @FormUrlEncoded
    suspend fun topUpValidUserWithResponse(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    fun packageBalance(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Authorization is declared before the app version and a fixed Content-Type is added; the
     * request otherwise matches the other single-field posts.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getInquiryMethodPayment(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * A GET authenticated with x-api-key and no Authorization; saveInquiry below uses the same
     * pair of headers.
     */
    @GET
    fun getInquiry(
        @Header("x-api-key") xApiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Paired with getInquiry: it sends the same two headers and adds one content field.
     */
    @POST
    @FormUrlEncoded
    fun saveInquiry(
        @Header("x-api-key") xApiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * The parcel calls here and below share app version, Authorization and one content field; only
     * getReceiverParcel is a GET.
     */
    @POST
    @FormUrlEncoded
    fun getParcelValidation(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun getParcelWording(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @GET
    fun getReceiverParcel(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun parcelBuy(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun refund(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    fun autoLogin(
        @Url url: String,
        @Header("fcm-token") xFcmToken: String,
        @Header("device-type") deviceType: String,
        @Header("device-os") deviceOS: String,
        @Header("brand") brand: String,
        @Header("model") model: String,
        @Header("ax-request-id") axRequestId: String,
        @Header("Authorization") authorization: String
    ): Single<ApiResponseBody>

    /**
     * Has the same shape as the transaction posts: app version, Authorization and one content
     * field.
     */
    @POST
    @FormUrlEncoded
    fun sendCredit(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * The field is declared before the URL; binding by annotation keeps the request the same as in
     * the other order.
     */
    @POST
    @FormUrlEncoded
    fun historyNewValidation(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    //            ---------------------------------------------------- AXISTALK
    @POST
    @FormUrlEncoded
    suspend fun postSubmitAxisTalk(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * A PUT with a form body. Form encoding works with any HTTP method that has a body, so content
     * is encoded the same way as in the POST above.
     */
    @PUT
    @FormUrlEncoded
    suspend fun updateInteractionAxisTalk(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponseBody>


    //            ---------------------------------------------------- AXISTALK


    @PATCH
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun updateFcmToken(
        @Url url: String,
        @Header("x-api-key") apiId: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>


    /**
     * The headers are declared after the URL; each value still goes to the header its annotation
     * names.
     */
    @GET
    fun getBalance(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
    ): Single<ApiResponseBody>

    @GET
    fun getBonus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun buyPackageV2(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * The three custom package GETs here share identical parameters, so only the caller's URL
     * tells the base, Boostr and Boostr add-on lists apart.
     */
    @GET
    fun getCustomPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    fun getCustomPackageBoostr(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    fun getCustomPackageBoostrAddOn(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A suspend GET; a non-2xx status is returned in the Response rather than thrown.
     */
    @GET
    suspend fun getPackageFavorites(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * location is a non-null query value and is always sent; an empty string still yields
     * location= with no value. The fixed User-Agent replaces OkHttp's default agent.
     */
    @GET
    @Headers("User-Agent: okhttp")
    fun getPackageRecommended(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("location") location: String,
    ): Single<ApiResponseBody>

    @GET
    suspend fun getRecommendedProduct(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    fun getListFavorite(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Adds a favorite through a form post; deleteFavoritePackage below removes one with a DELETE
     * and no body.
     */
    @POST
    @FormUrlEncoded
    suspend fun addFavoritePackage(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Neither a field nor a query value is declared, so the caller must encode the favorite to
     * remove in the URL.
     */
    @DELETE
    suspend fun deleteFavoritePackage(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Rx form of the validity lookup; getNewPackageValidity below is a suspend GET with the same
     * headers.
     */
    @GET
    fun getCustomPackageValidity(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    suspend fun getNewPackageValidity(
        @Header("x-app-version") xappversion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The buy calls from here to buyPackageBatch all post one content field with a fixed
     * Content-Type and no signing headers; only the URL separates the Boostr, Gopay, Mccm and
     * batch variants.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyCustomPackageBoostr(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyCustomPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyCustomPackageBoostrGopay(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyCustomPackageGopay(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Same shape as buyCustomPackageMccm below; the Gopay and plain variants differ only in the
     * address the caller passes.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyCustomPackageGopayMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyCustomPackageMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * The batch purchase still posts a single content field, so any list of items must be encoded
     * inside that one string by the caller.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyPackageBatchMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyLimitedPromo(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun buyPackageBatch(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A signed claim returned as a Single; a non-2xx status fails the Single instead of emitting a
     * body.
     */
    @POST
    @FormUrlEncoded
    fun claimPackage(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * The suspend twin of claimPackage with the same signed headers and field. Callers moving to
     * it switch from Rx error handling to checking Response.isSuccessful.
     */
    @POST
    @FormUrlEncoded
    suspend fun claimPackageNew(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Only Authorization is sent here. There is no x-app-version header, unlike most endpoints,
     * and the same holds for melderenStatus and getHistoryProduct.
     */
    @GET
    fun meldeRenStatus(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Sends content and orderId as form fields, in that order, with Authorization as the only
     * header.
     */
    @POST
    @FormUrlEncoded
    fun meldeRenCancel(
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Field("orderId") orderId: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A single content field with only the Authorization header; melderenOrder sends the same
     * request as a suspend call.
     */
    @POST
    @FormUrlEncoded
    fun meldeRenOrder(
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * lat and long are Double query values written with toString, so -6.2 becomes lat=-6.2. search
     * defaults to an empty string, which is still sent as search= rather than dropped. The
     * Authorization value comes from the parameter doaIdParam.
     */
    @GET
    fun getLocationMeldeRen(
        @Url url: String,
        @Header("Authorization") doaIdParam: String,
        @Query("lat") lat: Double,
        @Query("long") long: Double,
        @Query("search") search: String = ""
    ): Single<ApiResponseBody>

    /**
     * Has the same form layout as lock, but its version parameter is named xAppVersion; in both,
     * the value fills x-app-version.
     */
    @POST
    @FormUrlEncoded
    suspend fun changeLockStatus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Posts one content field without the fixed Content-Type header some card calls add; form
     * encoding sets the same type anyway.
     */
    @POST
    @FormUrlEncoded
    fun paymentMccmCreditCardDebitCard(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Fetches add-ons with a form POST, whereas getAddOnCustomPackage below uses a GET carrying
     * only the URL.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun getAddOnMccmPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    fun getAddOnCustomPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * The three Mccm wallet payments here share the signed header set of paymentDana, so a change
     * to the signing headers must be made in all three.
     */
    @POST
    @FormUrlEncoded
    fun paymentMccmDana(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun paymentMccmGopay(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun paymentMccmShopeePay(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @GET
    fun getUpSell(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    fun getListCart(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Checks credit with a form post rather than a GET, so the content value travels in the body,
     * not the URL.
     */
    @POST
    @FormUrlEncoded
    fun checkCredit(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * A GET with a fixed Content-Type; with no body, the header is sent as written and changes no
     * encoding.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET
    fun getToggle(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Single<ApiResponseBody>

    /**
     * getToggleOn below takes the same parameters, so only the URL chooses between the two
     * requests.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun getToggleOff(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun getToggleOn(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Sends three form fields in the order content, mailboxId, readFlag, following their
     * declaration. readFlag is a String, so the caller chooses its exact text.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun getDetailInbox(
        @Url url: String,
        @Field("content") content: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("mailboxId") mailboxId: String,
        @Field("readFlag") readFlag: String
    ): Single<ApiResponseBody>

    /**
     * home defaults to false and cannot be null, so every call sends home=false or home=true; a
     * Boolean query value is written as its toString text.
     */
    @GET
    fun getAllPackage(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Query("home") home: Boolean = false
    ): Single<ApiResponseBody>

    /**
     * lat and long go into the form body as Strings next to content. getLocationMeldeRen instead
     * sends them as Double query parameters. The body is content=…&lat=…&long=… in declaration
     * order.
     */
    @POST
    @FormUrlEncoded
    fun getAllBanners(
        @Url url: String,
        @Field("content") content: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("lat") lat: String,
        @Field("long") long: String
    ): Single<ApiResponseBody>

    /**
     * Uses the same parameter layout as getAllBanners: lat and long travel as String form fields
     * after content, not as query values.
     */
    @POST
    @FormUrlEncoded
    fun getDeepLinks(
        @Url url: String,
        @Field("content") content: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("lat") lat: String,
        @Field("long") long: String
    ): Single<ApiResponseBody>

    /**
     * Posts with fixed Content-Type; getFreeQuota above reads the same quota with a GET.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    suspend fun setFreeQuota(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
    ): Response<ApiResponseBody>

    /**
     * Fixed Content-Type and User-Agent as in claimVoucher, with the same suspend Response
     * handling.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "User-Agent: okhttp")
    @POST
    @FormUrlEncoded
    suspend fun applyVoucher(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The Rx form of repurchase removal, with one content field.
     */
    @POST
    @FormUrlEncoded
    fun removeRepurchase(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun removeRepurchaseNew(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun payZenvaVikBalance(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String,
    ): Response<ApiResponseBody>

    /**
     * Same shape as mccmPaymentCCDC and topUpBalanceCCDC. All three return the untyped
     * ApiResponseBody, unlike zenvaVikPaymentCCDC and byopPaymentCCDC, which return
     * ApiResponse<PaymentData>.
     */
    @POST
    @FormUrlEncoded
    suspend fun packagePaymentCCDC(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>


    @POST
    @FormUrlEncoded
    suspend fun mccmPaymentCCDC(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun topUpBalanceCCDC(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The suspend counterpart of transactionStopPackage, with identical headers and field.
     */
    @POST
    @FormUrlEncoded
    suspend fun postStopPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getAutoRepurchaseList(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getNotificationInbox(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The suspend form of meldeRenStatus; a failed status comes back inside the Response instead
     * of as an Rx error.
     */
    @GET
    suspend fun melderenStatus(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A form post with Authorization declared before the app version and a fixed Content-Type.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    suspend fun getCoinWordingLevel(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * lastDate defaults to an empty string and qty to 20, so a call that passes neither sends
     * lastDate=&qty=20. Passing null for either drops that parameter, because Retrofit skips null
     * query values.
     */
    @GET
    suspend fun getPointHistory(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("lastDate") lastDate: String? = "",
        @Query("qty") qty: Int? = 20
    ): Response<ApiResponseBody>

    /**
     * level is non-null and always sent; getPointProfile below shares this exact layout.
     */
    @GET
    suspend fun getBonusProfile(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("level") level: String,
    ): Response<ApiResponseBody>

    @GET
    suspend fun getPointProfile(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("level") level: String,
    ): Response<ApiResponseBody>

    /**
     * The Rx list read; getRepurchase below is a suspend form post.
     */
    @GET
    fun getRepurchaseList(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun getRepurchase(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Requests an OTP with a GET. A Single is cold, so each subscription performs a new HTTP call,
     * and subscribing twice sends the OTP request twice.
     */
    @GET
    fun getSendOtp(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Has the same shape as getSendOtp; a retry or a second subscription repeats the request.
     */
    @GET
    fun getGiftOtp(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    fun getSendQuota(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    fun getHistoryTransaction(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>


    /**
     * Has the same headers as getHistoryTransaction; only the URL differs.
     */
    @GET
    fun getHistoryNewTransaction(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Signed like the wallet payments: handshake, signature, app version and Authorization, plus
     * one content field.
     */
    @POST
    @FormUrlEncoded
    fun giftValidation(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Sends only Authorization, with no app version header. The token fields in the three
     * SuperSureprise posts below are plain String values that the caller passes in.
     */
    @GET
    fun getSuperSurepriseToken(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * token and content are form fields sent as token=…&content=…, in that order. The GameInfo,
     * UserInfo and GameResult calls share this layout.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getSuperSurepriseGameInfo(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("token") token: String,
        @Field("content") content: String,
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getSuperSurepriseUserInfo(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("token") token: String,
        @Field("content") content: String,
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getSuperSurepriseGameResult(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("token") token: String,
        @Field("content") content: String,
    ): Single<ApiResponseBody>

    /**
     * A form post with fixed Content-Type and User-Agent, returned as a Single.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "User-Agent: okhttp")
    fun unseenPremiumVoucher(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    suspend fun topUpBalancePackages(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The Rx inbox list. getNotificationInbox is the suspend form, with its header parameters
     * declared in a different order.
     */
    @GET
    fun getNotificationAllInbox(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String
    ): Single<ApiResponseBody>

    @GET
    fun getSingleDeliveryVoucher(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * insertDisclaimer and checkDisclaimer use x-api-key with no Authorization, each with one
     * content field.
     */
    @POST
    @FormUrlEncoded
    fun insertDisclaimer(
        @Header("x-api-key") xApiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun checkDisclaimer(
        @Header("x-api-key") xApiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>


    @POST
    @FormUrlEncoded
    fun multyPaymentBatch(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @POST
    @FormUrlEncoded
    fun paymentPackageCreditCardDebitCard(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A pulsa payment posts one content field; paymentPulsaSendOtp below is a GET.
     */
    @POST
    @FormUrlEncoded
    fun paymentPulsaPayment(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * An OTP GET with no body; every subscription sends a new request.
     */
    @GET
    fun paymentPulsaSendOtp(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A signed suspend payment with a fixed Content-Type. The trailing comma after url is allowed
     * and changes nothing.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun proceedPayment(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * A PUT with a form body, encoded the same way as the POST calls.
     */
    @PUT
    @FormUrlEncoded
    suspend fun updatePlayPause(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Unlike proceedPayment, this call sends no handshake or signature header.
     */
    @POST
    @FormUrlEncoded
    suspend fun proceedPaymentByop(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getBalancePulse(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * getBonuses and getBonusesLocalQuota are GETs with a fixed Content-Type that has no body to
     * describe, so it travels as a plain header.
     */
    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getBonuses(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getBonusesLocalQuota(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The only GET in this interface that returns ResponseEncrypt instead of ApiResponseBody;
     * callers must read that envelope type.
     */
    @GET
    suspend fun getHomeConfig(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ResponseEncrypt>

    @GET
    suspend fun reloadBonusList(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Authorization is declared before the app version; the request is the same in either order.
     */
    @GET
    suspend fun checkMigrationLordenix(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getSelnovel(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun userLockStatus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Posts one content field and returns Response, so the caller checks the status before reading
     * the body.
     */
    @POST
    @FormUrlEncoded
    suspend fun paymentMethod(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * The unsigned OVO balance payment, as a suspend call.
     */
    @POST
    @FormUrlEncoded
    suspend fun paymentOvoBalance(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getHistoryProduct(
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getMyQuotaInfoCity(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getMigrateToXlStatus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getPageBannerImage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A plain authenticated GET with a trailing comma after url.
     */
    @GET
    suspend fun orderStatus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * This method has the same parameters and query layout as getLocationMeldeRen, but suspends and
     * returns Response. Keep the two in step if the query names change.
     */
    @GET
    suspend fun getLocationMelderen(
        @Url url: String,
        @Header("Authorization") doaIdParam: String,
        @Query("lat") lat: Double,
        @Query("long") long: Double,
        @Query("search") search: String = ""
    ): Response<ApiResponseBody>

    @GET
    suspend fun getProductBanners(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A form post returning the untyped body, while the donation reads below return typed
     * DonateeResponse data.
     */
    @POST
    @FormUrlEncoded
    suspend fun donateQuota(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getBundlingProduct(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun entertainmentSub(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getHomeJustForYou(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getListAvatar(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    suspend fun lordenixClaimBonus(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Body body: ClaimBonusRequest
    ): Response<ApiResponseBody>

    /**
     * Sends the SendEventRequest as the converter serialises it, with Authorization and app
     * version as the only headers.
     */
    @POST
    suspend fun sendEvent(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Body body: SendEventRequest
    ): Response<ApiResponseBody>

    @GET
    suspend fun getLevelLordenix(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A signed form post. purchaseTicketObneRia and redeemBonusObneRia share this header set and
     * field.
     */
    @POST
    @FormUrlEncoded
    suspend fun purchaseTicketObneRia(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun redeemBonusObneRia(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Carries the signing headers on a GET, so the request has headers to check but no body.
     */
    @GET
    suspend fun getBonusListObneRia(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * catalogue is always sent as a query value; getLordenixMultipleTnc below has the same layout.
     */
    @GET
    suspend fun getLordenixTnc(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("catalogue") catalogue: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getLordenixMultipleTnc(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("catalogue") catalogue: String
    ): Response<ApiResponseBody>

    /**
     * A DELETE that passes id and parent_id as query values. Both are non-null, so both always
     * appear, for example ?id=7&parent_id=3.
     */
    @DELETE
    suspend fun quitGalleMexMember(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("id") id: String,
        @Query("parent_id") parentId: String
    ): Response<ApiResponseBody>

    /**
     * This takes bonus.ClaimBonusRequest, written fully qualified. It is a different type from the
     * imported lordenix.ClaimBonusRequest used by lordenixClaimBonus, though both share the
     * simple name.
     */
    @POST
    @ApiOnly
    suspend fun claimTopUp(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ClaimBonusRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Serialises a ClaimUmbRequest as the body; claimAigo below posts a form field instead.
     */
    @POST
    @ApiOnly
    suspend fun claimAigoUmb(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ClaimUmbRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A DELETE with the single query value id and no body.
     */
    @DELETE
    suspend fun quitQuotaAkrab(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("id") id: String
    ): Response<ApiResponseBody>

    /**
     * claimBonus takes the same bonus.ClaimBonusRequest as claimTopUp, not the imported lordenix
     * type. An import-only edit cannot switch it.
     */
    @POST
    @ApiOnly
    suspend fun claimBonus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ClaimBonusRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A PUT with no body parameter, so Retrofit sends an empty body.
     */
    @PUT
    suspend fun levelUpLordenix(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A GET with Authorization declared before the app version; nothing else is sent.
     */
    @GET
    suspend fun getMysteryBoxTier(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The redeem runs as a GET with signing headers. Each invocation sends a new request, so a
     * retry wrapper around this call repeats the redeem.
     */
    @GET
    suspend fun mysteryBoxRedeem(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * tier is non-null and always appears in the query string.
     */
    @GET
    suspend fun getObneRiaInfo(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("tier") tier: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getMysteryBoxTnc(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Query("catalogue") catalogue: String
    ): Response<ApiResponseBody>

    /**
     * A POST with no body or form field, so Retrofit sends an empty body; only the headers and URL
     * carry data.
     */
    @POST
    suspend fun migrateToXl(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getInterposePromo(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * The suspend twin of getPackageRecommended with the same location query, but without the
     * fixed User-Agent.
     */
    @GET
    suspend fun getProductsRecommended(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("location") location: String,
    ): Response<ApiResponseBody>

    /**
     * Typed return: the converter parses straight into ApiResponse<PaymentData>, so callers read
     * payment fields without a second parse. byopPaymentCCDC returns the same type.
     */
    @POST
    @FormUrlEncoded
    suspend fun zenvaVikPaymentCCDC(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponse<PaymentData>>

    @POST
    @FormUrlEncoded
    @ApiOnly
    suspend fun createZenvaVikTrx(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String,
        @Tag omniToken: String
    ): Response<ApiResponseBody>

    /**
     * Posts one content field with a trailing comma; returns the untyped body.
     */
    @POST
    @FormUrlEncoded
    suspend fun getZenvaVikDetail(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String,
    ): Response<ApiResponseBody>

    /**
     * Sends a LinkEWalletRequest through the converter; unlinkEWallet below removes the link with
     * a bodyless DELETE.
     */
    @POST
    suspend fun linkEWallet(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Body body: LinkEWalletRequest,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * A DELETE with no body or query value; the URL alone identifies the link.
     */
    @DELETE
    suspend fun unlinkEWallet(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    @GET
    suspend fun getEWalletLinked(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
    ): Response<ApiResponseBody>


    /**
     * Posts with a fixed Content-Type; WishlishDelete below removes an entry with a DELETE.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun WishlishCustomPackage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * A DELETE with no body: the fixed Content-Type goes out as a plain header.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @DELETE
    fun WishlishDelete(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>


    /**
     * The three IOU GETs here share identical parameters; only the URL separates tnc, denom and
     * history.
     */
    @GET
    suspend fun iouTnc(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    @GET
    suspend fun iouDenom(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    @GET
    suspend fun iouHistory(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * Posts the same single content field as iouTransaction below. Both return Response, so a
     * refusal with a non-2xx status arrives in errorBody rather than as an exception.
     */
    @FormUrlEncoded // mendefinisikan request sebagai form URL encoded
    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded") // mendefinisikan header Content-Type untuk request
    suspend fun iouPaymentCheckEligibility(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    @FormUrlEncoded // mendefinisikan request sebagai form URL encoded
    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded") // mendefinisikan header Content-Type untuk request
    suspend fun iouTransaction(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * Four query values are always sent, in the order product_id, product_type, denom_id,
     * location. None can be null, so an empty string still produces a key with an empty value.
     */
    @GET
    @ApiOnly
    suspend fun getPDP(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("product_id") productId: String,
        @Query("product_type") productType: String,
        @Query("denom_id") denomId: String,
        @Query("location") location: String
    ): Response<ApiResponseBody>

    /**
     * The General and Mccm AkuLaku calls are signed and the Balance call is not; the Kredivo trio
     * below follows the same pattern.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAkuLakuGeneralPaymentData(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The Balance variant sends only the app version and Authorization with one content field.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAkuLakuBalancePaymentData(
        @Header("x-app-version") xAppVersion: String,
            @Header("Authorization") authorization: String,
            @Field("content") content: String,
            @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAkuLakuMccmPaymentData(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Has the same signed header set as getAkuLakuGeneralPaymentData.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getKredivoGeneralPaymentData(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getKredivoBalancePaymentData(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getKredivoMccmPaymentData(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A signed BYOP OVO payment. payOvoByopMccm sends no signing headers.
     */
    @POST
    @FormUrlEncoded
    suspend fun payOvoByop(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Header("x-signature") signature: String,
        @Header("x-handshake") handshake: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Serialises a ClaimSureprizeBody as the request body.
     */
    @POST
    @ApiOnly
    suspend fun claimSureprizeNew(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ClaimSureprizeBody,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The suspend counterpart of autoLogin, with the same seven headers and an empty POST body.
     */
    @POST
    suspend fun postAutoLogin(
        @Url url: String,
        @Header("fcm-token") xFcmToken: String,
        @Header("device-type") deviceType: String,
        @Header("device-os") deviceOS: String,
        @Header("brand") brand: String,
        @Header("model") model: String,
        @Header("ax-request-id") axRequestId: String,
        @Header("Authorization") authorization: String
    ): Response<ApiResponseBody>

    /**
     * Signed like payOvoByop; the Mccm form below drops the signing headers.
     */
    @POST
    @FormUrlEncoded
    suspend fun payShopeeByop(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Header("x-signature") signature: String,
        @Header("x-handshake") handshake: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * The unsigned Mccm variant of payDanaByop.
     */
    @POST
    @FormUrlEncoded
    suspend fun payDanaByopMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getProductFilter(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * An Rx GET whose Single fails on any non-2xx status.
     */
    @GET
    fun getAddonFav(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>


    @GET
    @ApiOnly
    suspend fun getPromo(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ApiResponseBody>

    /**
     * tab is always sent; filter, paymentMethod and serviceId default to null and are then left
     * out. A call that passes only tab = "all" requests ?tab=all.
     */
    @GET
    suspend fun voucher(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("tab") tab: String,
        @Query("filter") filter: String? = null,
        @Query("paymentMethod") paymentMethod: String? = null,
        @Query("serviceId") serviceId: String? = null
    ): Response<ApiResponseBody>

    /**
     * claim is a Boolean written as claim=true or claim=false.
     */
    @GET
    suspend fun voucherDetail(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("claim") claim: Boolean
    ): Response<ApiResponseBody>

    /**
     * A form post with Authorization declared first and a fixed Content-Type.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun activateDigitalVoucher(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getDigitalVouchers(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getOfferMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getServiceFee(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * Posts one content field; transferCheckCredit below has the same parameters, declared in a
     * different order.
     */
    @POST
    @FormUrlEncoded
    suspend fun transferBalance(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun transferCheckCredit(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * validity is always sent as a query value, empty or not.
     */
    @GET
    @ApiOnly
    suspend fun getByopMainQuotaApi(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("validity") validity: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getByopPredefined(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getByopCategories(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getByopBundleByCategories(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Serialises ByopAddOnDetailRequest as the POST body.
     */
    @POST
    @ApiOnly
    suspend fun getByopAddOnDetailApi(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ByopAddOnDetailRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getByopAddOnApi(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Sends the ByopSummaryRequest body; the summary comes back as the untyped ApiResponseBody.
     */
    @POST
    @ApiOnly
    suspend fun getByopSummary(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ByopSummaryRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @ApiOnly
    suspend fun createOrderTrx(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Body body: CreateOrderTrxRequest
    ): Response<ApiResponseBody>

    /**
     * Returns the typed ApiResponse<PaymentData>, as zenvaVikPaymentCCDC does.
     */
    @POST
    @FormUrlEncoded
    suspend fun byopPaymentCCDC(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponse<PaymentData>>

    @POST
    @FormUrlEncoded
    suspend fun payMultipaymentZenvaVik(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Sends a ByopValidationNameRequest body.
     */
    @POST
    @ApiOnly
    suspend fun byopValidationName(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ByopValidationNameRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Sends a ByopTrxRequest body; createOrderTrx takes a CreateOrderTrxRequest instead.
     */
    @POST
    @ApiOnly
    suspend fun createByopTrx(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Body body: ByopTrxRequest,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Typed list result: the converter parses ApiResponse<List<CrossSellItem2>> from a form post
     * with a fixed Content-Type.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getCrossSell(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Field("content") content: String
    ): Response<ApiResponse<List<CrossSellItem2>>>

    @GET
    suspend fun getUserProfile(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
    ): Response<ApiResponseBody>

    /**
     * The fixed User-Agent replaces OkHttp's default agent, as in getPackageRecommended.
     */
    @GET
    @Headers("User-Agent: okhttp")
    suspend fun getCategoryRecommended(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Updates the profile with a form post; getUserProfile above reads it with a GET.
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun updateUserProfile(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getTopUpListUnipinTimwe(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getVoucherListUnipinTimwe(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The Rx form post for product detail; the list reads above are suspend GETs.
     */
    @POST
    @FormUrlEncoded
    fun getUnipinTimweProductDetail(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    @GET
    @ApiOnly
    suspend fun getDigitalMutant(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A DELETE whose param query value is always sent.
     */
    @DELETE
    suspend fun clearCache(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("param") param: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun gameFavorit(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Three String parameters: content becomes the form field, and Authorization and the app
     * version become headers.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun getAcceptOfferMCCM(
        @Url url: String,
        @Field("content") content: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String
    ): Single<ApiResponseBody>

    /**
     * catalogue is always appended as a query value.
     */
    @GET
    suspend fun getBrandPortaLandingDataList(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("catalogue") catalogue: String
    ): Response<ApiResponseBody>

    /**
     * Posts the confirm step with a fixed Content-Type, returned as a Single.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    fun getCustomPackageStepConfirm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * The converter parses straight into ApiResponse<DonateeResponse>, and id is always sent.
     * getQuotaDonationList returns a list of the same type.
     */
    @GET
    suspend fun getDetailQuotaDonation(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Query("id") id: String
    ): Response<ApiResponse<DonateeResponse>>

    @GET
    suspend fun getHistoryBuy(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getMyQuota(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getMyQuotaBonus(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getMyQuotaHomepage(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A GET with no body; getOTPBalanceGifting below has the same shape.
     */
    @GET
    suspend fun getOTPBalanceGT(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getOTPBalanceGifting(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Content-Type is caller-supplied and overrides the converter's type for the OtpPayload body,
     * and Connection is also set by the caller. There is no Authorization header: X-API-KEY and
     * x-signature are the credentials.
     */
    @POST
    suspend fun getOtp(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("Connection") connection: String,
        @Header("X-API-KEY") apiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("x-signature") xSignature: String,
        @Body body: OtpPayload
    ): Response<ApiResponseBody>

    /**
     * Uses the same six headers as getOtp, but with an OtpLoginPayload body.
     */
    @POST
    suspend fun getOtpLogin(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("Connection") connection: String,
        @Header("X-API-KEY") apiKey: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("x-signature") xSignature: String,
        @Body body: OtpLoginPayload
    ): Response<ApiResponseBody>

    /**
     * A form post with a fixed Content-Type and one content field.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    suspend fun getOvoPaymentData(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * Authorization is declared first; the request carries one content field.
     */
    @POST
    @FormUrlEncoded
    suspend fun getPackageProductDetail(
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getPlaygroundBonusCount(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * The Rx form; getProfileSectionNew below is the suspend form with the same parameters.
     */
    @GET
    fun getProfileSection(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    @GET
    suspend fun getProfileSectionNew(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun getQuota(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String
    ): Response<ApiResponseBody>

    /**
     * Typed list return of DonateeResponse items wrapped in ApiResponse.
     */
    @GET
    suspend fun getQuotaDonationList(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponse<List<DonateeResponse>>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    @FormUrlEncoded
    suspend fun getRedeemAigo(
        @Header("x-app-version") xAppVersion: String,
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun checkAigoUmb(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A form-based claim, whereas claimAigoUmb sends a ClaimUmbRequest body.
     */
    @POST
    @FormUrlEncoded
    suspend fun claimAigo(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Content-Type is caller-supplied and overrides the type the converter gives the
     * GetTokenAutoLoginRequest body. No Authorization header is sent, and only the API key and
     * signature headers accompany the body.
     */
    @POST
    suspend fun getTokenAutoLogin(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("X-API-KEY") apiKey: String,
        @Header("x-signature") xSignature: String,
        @Body body: GetTokenAutoLoginRequest
    ): Response<ApiResponseBody>

    /**
     * Logout is a GET carrying Authorization; a non-2xx status comes back in the Response rather
     * than as an exception.
     */
    @GET
    suspend fun logout(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String
    ): Response<ApiResponseBody>

    /**
     * No Authorization header is sent: the API key and signature headers go with the
     * BiometricLoginRequest body.
     */
    @POST
    suspend fun biometricLogin(
        @Url url: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("X-API-KEY") apiKey: String,
        @Header("x-signature") xSignature: String,
        @Body body: BiometricLoginRequest
    ): Response<ApiResponseBody>

    @GET
    suspend fun revokeToken(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String
    ): Response<ApiResponseBody>

    /**
     * Sends Authorization with a BiometricValidateOTP body.
     */
    @POST
    suspend fun validateBiometricOtp(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("x-app-version") xAppVersion: String,
        @Body body: BiometricValidateOTP
    ): Response<ApiResponseBody>

    /**
     * The OTP GET for the newer ixlaTro flow; otpIxlaTro below is the Rx form.
     */
    @GET
    suspend fun newOtpIxlaTro(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun newIxlaTro(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @GET
    suspend fun otpTransferBalance(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    fun otpIxlaTro(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Signed like claimPackage, with one content field.
     */
    @POST
    @FormUrlEncoded
    suspend fun packagaClaimMccm(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun payOvoByopMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    @POST
    @FormUrlEncoded
    suspend fun payShopeeByopMccm(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * This is the suspend form of meldeRenCancel, with the same two form fields. Keep them in step.
     */
    @POST
    @FormUrlEncoded
    suspend fun melderenCancel(
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Field("orderId") orderId: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * This is the suspend form of meldeRenOrder. It sends only Authorization, with no app version
     * header.
     */
    @POST
    @FormUrlEncoded
    suspend fun melderenOrder(
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    /**
     * A signed gifting post with handshake, signature, app version and Authorization headers.
     */
    @POST
    @FormUrlEncoded
    suspend fun proceedBalanceGifting(
        @Header("x-handshake") xHandshake: String,
        @Header("x-signature") xSignature: String,
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Response<ApiResponseBody>

    /**
     * Posts one content field with the field declared before the URL.
     */
    @POST
    @FormUrlEncoded
    suspend fun stopAutoRepurchase(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Field("content") content: String,
        @Url url: String
    ): Response<ApiResponseBody>

    @GET
    fun axisSantai(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String
    ): Single<ApiResponseBody>

    /**
     * Adds to the cart with one content field; deleteCart below uses the same shape.
     */
    @POST
    @FormUrlEncoded
    fun insertCart(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>

    /**
     * Removal uses a POST with a content form field, unlike the DELETE calls elsewhere in this
     * interface, which carry no body.
     */
    @POST
    @FormUrlEncoded
    fun deleteCart(
        @Header("x-app-version") xAppVersion: String,
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Field("content") content: String
    ): Single<ApiResponseBody>
}
