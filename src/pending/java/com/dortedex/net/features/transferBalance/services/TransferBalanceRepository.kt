package com.dortedex.net.features.transferBalance.services

import com.dortedex.net.api.AxisnetApiServices

class TransferBalanceRepository(private val apiServices: AxisnetApiServices) {

    /**
     * The endpoint URLs come from native code rather than Kotlin constants.
     */
    external fun transferBalanceUrl() : String
    external fun otpTransferBalanceUrl() : String
    external fun transferCheckCreditUrl() : String
    /**
     * Runs before any method, so the external URL functions above resolve once native-lib is
     * loaded.
     */
    init { System.loadLibrary("native-lib") }

    suspend fun otpTransferBalance(msisdn: String, nominal: String) = apiServices.otpTransferBalance(
        msisdn = msisdn,
        nominal = nominal,
        url = otpTransferBalanceUrl()
    )

    suspend fun transferBalance(msisdn: String, nominal: String, otpToken: String) = apiServices.transferBalance(
        msisdn = msisdn,
        nominal = nominal,
        url = transferBalanceUrl(),
        otp_token = otpToken
    )

    suspend fun transferCheckCredit(msisdn: String, nominal: String, otpToken: String) = apiServices.transferCheckCredit(
        msisdn = msisdn,
        nominal = nominal,
        otp_token = otpToken,
        url = transferCheckCreditUrl()
    )

}
