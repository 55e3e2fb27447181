/*
 * Passes the repository's payment calls through to AxisnetApiServices. Each of the six pay methods
 * adds an endpoint URL returned by a native function. The init block loads the native library, so
 * those external functions are usable once an instance exists. Each wallet has one variant that
 * sends a package token and wallet token, and one Mccm variant that sends only msisdn and package
 * id.
 */
package com.dortedex.net.ui.homePage.byop.repository

import com.dortedex.net.api.AxisnetApiServices

class ByopMultiPaymentRepository(private val apiService: AxisnetApiServices) {

    init {
        // Loading the library here, before any pay call, binds the external URL functions below.
        // Without it, calling them throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    suspend fun payDanaByop(
        msisdn: String,
        packageId: String,
        packageToken: String,
        accessTokenDana: String,
        authToken: String
    ) = apiService.payDanaByop(
        msisdn,
        packageId,
        packageToken,
        accessTokenDana,
        payDanaByopUrl(),
        authToken
    )

    suspend fun payDanaByopMccm(
        msisdn: String,
        packageId: String,
        authToken: String
    ) = apiService.payDanaByopMccm(
        msisdn,
        packageId,
        payDanaByopMccmUrl(),
        authToken
    )

    suspend fun payOvoByop(
        msisdn: String,
        packageId: String,
        packageToken: String,
        token: String,
        authToken: String
    ) = apiService.payOvoByop(
        msisdn,
        packageId,
        packageToken,
        token,
        payOvoByopUrl(),
        authToken
    )

    suspend fun payOvoByopMccm(
        msisdn: String,
        packageId: String,
        authToken: String
    ) = apiService.payOvoByopMccm(
        msisdn,
        packageId,
        payOvoByopMccmUrl(),
        authToken
    )

    suspend fun payShopeeByop(
        msisdn: String,
        packageId: String,
        packageToken: String,
        accessTokenShopee: String,
        authToken: String
    ) = apiService.payShopeeByop(
        msisdn,
        packageId,
        packageToken,
        accessTokenShopee,
        payShopeeByopUrl(),
        authToken
    )

    suspend fun payShopeeByopMccm(
        msisdn: String,
        packageId: String,
        authToken: String
    ) = apiService.payShopeeByopMccm(
        msisdn,
        packageId,
        payShopeeByopMccmUrl(),
        authToken
    )

    /**
     * Unlike the pay methods, this sends no native URL. It also passes authToken before amount, so
     * the argument order differs from this method's own parameter order.
     */
    suspend fun proceedPaymentByop(
        msisdn: String,
        packageToken: String,
        amount: String,
        authToken: String
    ) = apiService.proceedPaymentByop(
        msisdn,
        packageToken,
        authToken,
        amount
    )

    // Endpoint URLs are supplied by the native library.
    external fun payDanaByopMccmUrl(): String
    external fun payDanaByopUrl(): String
    external fun payOvoByopMccmUrl(): String
    external fun payOvoByopUrl(): String
    external fun payShopeeByopMccmUrl(): String
    external fun payShopeeByopUrl(): String
}
