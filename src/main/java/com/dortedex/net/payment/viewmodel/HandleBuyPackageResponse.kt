/*
 * Decrypts the buy-package response data with CryptoTool, decompresses it, parses the JSON into
 * ResponseBuyPackage, posts it to responseBuy and saves the status code.
 */
package com.dortedex.net.payment.viewmodel

import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.google.gson.Gson
import network.ApiResponseBody

internal fun PaketDetailViewModel.handleBuyPackageResponse(response: ApiResponseBody) {
    try {
        // Blank data or a blank decrypt result leaves responseBuy and the saved code unchanged.
        if (!response.data.isBlank()) {
            val decrypt = CryptoTool.decrypt(response.data)
            if (!decrypt.isNullOrBlank()) {
                val decompress = Utils.decompress(decrypt)
                val rbp = Gson().fromJson(decompress, ResponseBuyPackage::class.java)
                // postValue lets this run off the main thread.
                responseBuy.postValue(rbp)
                prefs.setResponseCode(response.status_code)
            }
        }

    } catch (e: Exception) {
        // Decrypt, decompress or parse failures are only logged, and nothing is posted.
        e.printStackTrace()
    }
}
