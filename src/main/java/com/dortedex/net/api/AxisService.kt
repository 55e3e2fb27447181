/*
 * Declares a Retrofit interface in which each method describes one form-encoded POST to a relative
 * path on the backend. The endpoints cover sign-in and one-time codes, menus, balance, tariffs and
 * package purchase, transaction history, profile, inbox, promotions, loyalty stamps and support
 * checks. Retrofit builds the implementation at runtime, so nothing here runs until a caller
 * obtains a Call and executes or enqueues it once. Methods typed ResponseBody hand back the
 * unparsed body for the caller to decode. BaseResponse, InboxResponse, GigaHuntResponse and
 * AxisPlayResponse are converted by the converter that the Retrofit instance carries.
 */
package com.dortedex.net.api

import com.dortedex.net.api.response.BaseResponse
import com.dortedex.net.api.response.axisplay.AxisPlayResponse
import com.dortedex.net.api.response.gigahunt.GigaHuntResponse
import com.dortedex.net.api.response.inbox.InboxResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface AxisService {
    /**
     * Sends a single form field named jsondata holding an already serialized string; when objects
     * is null, Retrofit leaves the field out instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST(value = "sso/signinv2")
    fun signin(
        @Field(value = "jsondata") objects: String?
    ): Call<ResponseBody>

    /**
     * Each entry of fieldMap becomes its own form field, and Retrofit rejects a null map, a null
     * key or a null value when the request is built, even though the declared types allow them.
     */
    @FormUrlEncoded
    @POST(value = "sso/signinv3/auth")
    fun signOTP(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    /**
     * The map keys here are typed as non-null Strings, but the values still fall under the same
     * non-null rule when the request is built.
     */
    @FormUrlEncoded
    @POST(value = "sso/signinv3/otp_request")
    fun reqOtp(
        @FieldMap fieldMap: Map<String, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "oasys/menuv2/ww_menu3")
    fun getMenu(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "oasys/balance/check")
    fun getBalance(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "oasys/package/mytariff")
    fun getMyTarif(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "oasys/package/pp_menu")
    fun getListTarif(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    /**
     * Typed BaseResponse, so the purchase outcome arrives already converted instead of as a raw
     * body the caller must parse.
     */
    @FormUrlEncoded
    @POST(value = "oasys/package/buy")
    fun buyPackage(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "oasys/package/unsubscribe")
    fun stopPaket(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "oasys/inquirymailer/InquiryMailer")
    fun sendMail(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "selfcare/transaction/last5")
    fun getListTrx(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "oasys/profile/update")
    fun updateProfile(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    //    change tariff
    @FormUrlEncoded
    @POST(value = "oasys/package/changetariff")
    fun changeTarif(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    //    Inbox V1 GET ALL INBOX
    @FormUrlEncoded
    @POST(value = "oasys/notification/header")
    fun inboxGetHeader(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    //Inbox V2 GET ALL PROMO
    @FormUrlEncoded
    @POST(value = "oasys/notificationv2/header_mccm")
    fun inboxGetHeaderPromo(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    //    Inbox GET BODY
    @FormUrlEncoded
    @POST(value = "oasys/notification/message")
    fun inboxGetBody(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<InboxResponse>
    // INBOX DELETE
    @FormUrlEncoded
    @POST(value = "oasys/notification/delete")
    fun inboxDelete(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    //Gigahunt
    @FormUrlEncoded
    @POST(value = "selfcare/promo/gigahuntV2")
    fun gigahuntGetData(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<GigaHuntResponse>

    /**
     * Returns AxisPlayResponse, so the loyalty stamp data is parsed into that type by the
     * converter rather than decoded by hand.
     */
    @FormUrlEncoded
    @POST(value = "selfcare/loyaltystampv2/get")
    fun getLoyaltyStamp(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<AxisPlayResponse>

    @FormUrlEncoded
    @POST(value = "selfcare/loyaltystampv2/claim")
    fun claimLoyaltyStamp(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "selfcare/promo/claimV2")
    fun gigahunClaim(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "selfcare/pvsupport/check")
    fun checkAigo(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "selfcare/pvsupport/redeem")
    fun redeemAigo(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "oasys/fourgpowerv2/packageQuery")
    fun getPaketNQuota(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun getProfileAutologin(
        @Url url: String,
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST(value = "selfcare/pvsupport/checkSN")
    fun checkSN(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST(value = "oasys/inquirymailer/submit_updown_link")
    fun submitUpDown(
        @FieldMap fieldMap: Map<String?, String?>?
    ): Call<ResponseBody>
}
