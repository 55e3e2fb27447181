/*
 * Wraps three AxisnetApiServices transfer calls. Each passes the app version as xAppVersion and
 * the token as authorization. Each endpoint URL comes from a native function in native-lib rather
 * than from a Kotlin constant.
 */
package com.dortedex.net.features.transferBalance.services

import com.dortedex.net.api.AxisnetApiServices

class TransferBalanceRepository(private val apiServices: AxisnetApiServices) {

    external fun transferBalanceUrl() : String
    external fun otpTransferBalanceUrl() : String
    external fun transferCheckCreditUrl() : String
    /**
     * The library must be loaded before any external URL function runs, otherwise those calls
     * throw UnsatisfiedLinkError.
     */
    init { System.loadLibrary("native-lib") }

    suspend fun otpTransferBalance(appVersion: String, appToken: String) = apiServices.otpTransferBalance(
        xAppVersion = appVersion,
        authorization = appToken,
        url = otpTransferBalanceUrl()
    )

    suspend fun transferBalance(appVersion: String, appToken: String, content: String) = apiServices.transferBalance(
        xAppVersion = appVersion,
        authorization = appToken,
        url = transferBalanceUrl(),
        content = content
    )

    /**
     * Content is forwarded unchanged, and the URL is resolved through native code on each call.
     */
    suspend fun transferCheckCredit(appVersion: String, appToken: String, content: String) = apiServices.transferCheckCredit(
        xAppVersion = appVersion,
        authorization = appToken,
        content = content,
        url = transferCheckCreditUrl()
    )

}
