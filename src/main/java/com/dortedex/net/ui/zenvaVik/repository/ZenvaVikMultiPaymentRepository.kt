/*
 * Sends a multi-payment request for a product through the API service. The endpoint URL is read
 * from a native function, which can resolve because the library is loaded in init.
 */
package com.dortedex.net.ui.zenvaVik.repository

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

class ZenvaVikMultiPaymentRepository(private val apiService: AxisnetApiServices) {

    // The endpoint URL comes from the native library.
    init {
        System.loadLibrary("native-lib")
    }
    suspend fun payZenvaVik(idProduct: String, body: String, token: String): Response<ApiResponseBody> = run {
        apiService.payMultipaymentZenvaVik(
            idProduct,
            body,
            payOvoZenvaVikUrl(),
            token
        )
    }

    private external fun payOvoZenvaVikUrl(): String

}
