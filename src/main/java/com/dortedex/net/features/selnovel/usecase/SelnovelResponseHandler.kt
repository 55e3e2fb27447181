/*
 * Turns a response listener's outcome into calls on an ApiCallback for a list of
 * ResponseAxisSantai. Every error it reports carries the HTTP status code of the Retrofit response
 * it was built with.
 */
package com.dortedex.net.features.selnovel.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.google.gson.Gson
import network.ApiResponseBody
import retrofit2.Response

class SelnovelResponseHandler(
    private val callback: ApiCallback<List<ResponseAxisSantai>>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResponseListener {

    /**
     * The message goes to the callback unchanged and may be null.
     */
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            // The subclass keeps the element type that erasure would drop from a plain List class.
            val type = ResponseListTypeToken().type
            // The body goes through Utils.decodeText before parsing. Any decode or parse
            // failure becomes the connection message, still carrying the response's status.
            val data: List<ResponseAxisSantai> = Gson().fromJson(Utils.decodeText(json), type)
            // If the callback itself throws, the catch below also reports an error, so the
            // callback may receive both.
            callback.onSuccess(data)
        } catch (_: Exception) {
            callback.onError(
                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                result.code()
            )
        }
    }
}
