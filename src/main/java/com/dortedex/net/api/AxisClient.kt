/*
 * Both service interfaces come from one Retrofit instance using the provided base URL, the secure
 * client and Gson conversion.
 */
package com.dortedex.net.api

import com.dortedex.net.helper.ApiUrlProvider
import com.dortedex.net.helper.Client
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The older API, on the app's own server and client. */
object AxisClient {
    /**
     * Built on first access of either service, then shared.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiUrlProvider.getBaseUrl())
            .client(Client.getSecureClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val service: AxisService by lazy { retrofit.create(AxisService::class.java) }

    val service2: AxisService2 by lazy { retrofit.create(AxisService2::class.java) }
}
