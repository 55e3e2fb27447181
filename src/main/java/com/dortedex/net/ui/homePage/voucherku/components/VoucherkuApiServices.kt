/*
 * Gives the voucher screens calls to the injected AxisnetApiServices, with each call's endpoint
 * path supplied by a native function. The constructor injects the api and then loads the native
 * library, and both must happen before any wrapper or external function runs.
 */
package com.dortedex.net.ui.homePage.voucherku.components

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import javax.inject.Inject

class VoucherkuApiServices {
    @Inject
    lateinit var api: AxisnetApiServices

    private var injected: Boolean = false

    init {
        if (!injected) AppComponent.instance().inject(this)
        // Endpoint paths are provided by the native library
        System.loadLibrary("native-lib")
    }

    /**
     * Not suspend, unlike the other wrappers: the view model subscribes to its result as an RxJava
     * Single.
     */
    fun fetchSingleDeliveryVoucher(versionName: String, token: String) = api.getSingleDeliveryVoucher(versionName, token, singleDeliveryVoucher())

    suspend fun voucher2(access_token: String, version: String, group_int: String, voucher_type: String?, voucher_status: String?, type: String?) = api.voucher(access_token, version, voucherUrl(), group_int, voucher_type, voucher_status, type)

    /**
     * The detail path is the native base path plus "/" and the id, so a base B with id 42 becomes
     * "B/42".
     */
    suspend fun voucherDetail2(access_token: String, version: String, voucher_id: String, format: Boolean) = api.voucherDetail(access_token, version, "${voucherDetailUrl()}/${voucher_id}", format)

    suspend fun claimVoucher2(access_token: String, version: String, coupon_number: String) = api.claimVoucher(access_token, version, coupon_number, voucherClaimUrl())

    suspend fun applyVoucher2(access_token: String, version: String, coupon_number: String) = api.applyVoucher(access_token, version, coupon_number, voucherApplyUrl())

    private external fun voucherUrl(): String

    private external fun voucherApplyUrl(): String

    external fun voucherClaimUrl(): String

    private external fun voucherDetailUrl(): String

    external fun voucherBonusUrl(): String

    external fun singleDeliveryVoucher(): String
}
