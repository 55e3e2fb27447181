/*
 * Declares a second Retrofit interface of form-encoded POST endpoints, for deep links and promo
 * banners, offer acceptance, push token registration, lock and unlock requests, gift purchases
 * with a one-time code, loyalty offers and Ultron tokens. Each method yields a single-use Call,
 * and each fieldMap entry becomes one form field, with null maps, keys and values rejected when
 * the request is built.
 */
package com.dortedex.net.api

import com.dortedex.net.api.response.BaseResponse
import com.dortedex.net.api.response.promo.PromoResponse
import com.dortedex.net.api.response.ultron.UltronTokenResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AxisService2 {
    @FormUrlEncoded
    @POST(value = "extras/deeplink/keyword")
    fun getDeeplink(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<PromoResponse>

    @FormUrlEncoded
    @POST(value = "extras/promo/banner")
    fun getBannerPromo(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<PromoResponse>

    //    PROMO
    @FormUrlEncoded
    @POST(value = "oasys/notificationv2/accept_offer")
    fun notifPromoClaim(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>


    //    FCM
    @FormUrlEncoded
    @POST(value = "oasys/notificationv2/token")
    fun notifRegisterFCM(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    //    LOCK UNLOCK
    @FormUrlEncoded
    @POST(value = "extras/lockunlock/get")
    fun sendLnlGet(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    /**
     * Like the lock and unlock get call, this returns a raw ResponseBody that the caller must read
     * and then close to release the connection.
     */
    @FormUrlEncoded
    @POST(value = "extras/lockunlock/post")
    fun sendLnlPost(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>


    //Send Gift
    @FormUrlEncoded
    @POST(value = "extras/gift/otp")
    fun buyPkgSendOtp(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>


    @FormUrlEncoded
    @POST(value = "extras/gift/purchase")
    fun buyPkgPurchaseOthers(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "extras/loyaltree/getoffermccm")
    fun getSurPrize(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "extras/loyaltree/claimmccm")
    fun claimSurprize(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>
    /**
     * Both Ultron token endpoints share UltronTokenResponse, so the subscription token and the
     * access token are parsed by the same converter into one type.
     */
    @FormUrlEncoded
    @POST(value = "ultron/token/subs")
    fun getUltronToken(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<UltronTokenResponse>
    @FormUrlEncoded
    @POST(value = "ultron/token/access")
    fun getUltronAccessToken(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<UltronTokenResponse>
}
