/*
 * Fetches cross-sell offers from CrossSellRepository in two forms that share the same request
 * building. Each getCrossSell overload launches a coroutine on the main dispatcher and serializes
 * productId, type and msisdn into JSON. It then encodes that JSON with Utils.encodeRequest and
 * calls the repository. The Retrofit response is handed to handleApiResponse together with an
 * adapter that converts the body for the caller. The ApiCallback overload delivers raw
 * CrossSellItem2 lists, and the ResultCallback overload delivers CrossSellItem UI models. Kotlin
 * picks the overload by the type of the callback argument.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.CrossSellItem
import com.dortedex.net.payment.models.CrossSellItem2
import com.dortedex.net.payment.models.CrossSellRequest
import com.dortedex.net.payment.repository.CrossSellRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CrossSellUseCase(
    private val service: CrossSellRepository
) : BaseUseCase<CrossSellRepository>(service){

    private fun generateCrossSellRequest(
        productId: String,
        type: String,
        msisdn: String
    ) : String {
        val bodyRequest = CrossSellRequest(
            productId = productId,
            type = type,
            msisdn = msisdn
        )

        val json = Gson().toJson(bodyRequest)

        return json
    }

    fun getCrossSell(
        scope: CoroutineScope,
        version: String,
        auth: String,
        type: String,
        productId: String,
        msisdn: String,
        callBack: DataApiCallback<List<CrossSellItem2>>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // Line breaks are removed from msisdn before serialization, so "abc\n" is sent as
                // "abc".
                val content = generateCrossSellRequest(
                    productId,
                    type,
                    msisdn.replace("\n","")
                )

                // The request body is encoded and sent without line breaks
                val response = service.getCrossSell(
                    version,
                    auth,
                    Utils.encodeRequest(content).orEmpty().replace("\n","")
                )

                // The adapter also holds the response, so its onError can report the HTTP status
                // code.
                handleApiResponse(
                    response = response,
                    callback = CrossSellFlowCallback(callBack, response)
                )

            } catch (err: Exception){
                // Any exception while building, encoding or sending the request ends here with a
                // fixed connection-error message and NO_RESPONSE_CODE, because there may be no
                // response to take a code from.
                callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",NO_RESPONSE_CODE)
            }
        }
    }

    fun getCrossSell(
        scope: CoroutineScope,
        version: String,
        auth: String,
        type: String,
        productId: String,
        msisdn: String,
        callBack: ResultCallback<List<CrossSellItem>>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val content = generateCrossSellRequest(
                    productId,
                    type,
                    msisdn.replace("\n", "")
                )

                // The request body is encoded and sent without line breaks
                val response = service.getCrossSell(
                    version,
                    auth,
                    Utils.encodeRequest(content).orEmpty().replace("\n", "")
                )

                handleApiResponse(
                    response = response,
                    callback = CrossSellUiFlowCallback(callBack, this@CrossSellUseCase, response)
                )
            } catch (err: Exception) {
                // Same failure path as the other overload, except that the message and
                // NO_RESPONSE_CODE are wrapped by mapErrorState for the ResultCallback.
                callBack.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        ""
                    )
                )
            }
        }
    }
}
