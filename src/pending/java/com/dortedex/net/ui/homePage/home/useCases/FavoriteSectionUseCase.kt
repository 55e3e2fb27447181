/*
 * Fetches the favorite section on an IO coroutine in the given scope and reports the result
 * through the callback. The raw response goes through handleApi; on success the body is decoded
 * with ActivityUtils.decode and parsed by Gson into FavoriteSectionResponse.
 */
package com.dortedex.net.ui.homePage.home.useCases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.google.gson.Gson
import favorite.FavoriteSectionResponse
import utils.AppUtils as ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteSectionUseCase (
    private val service:MainApiService
): BaseUseCase<MainApiService>(service) {

    fun getFavoriteSection(
        scope: CoroutineScope,
        appVersion: String,
        token: String,
        callback: DataApiCallback<FavoriteSectionResponse>
    ){
        scope.launch(Dispatchers.IO){
            try {
                val response = service.favoriteSection(appVersion, token)
                handleApi(response, false, object : ResponseHandler {
                    override fun onSuccess(json: String) {
                        try {
                            val decode = ActivityUtils.decode(json)
                            val result = Gson().fromJson(decode, FavoriteSectionResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError(
                                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                response.code()
                            )
                        }
                    }

                    override fun onError(message: String?) {
                        // Passes handleApi's message on with the response's HTTP code.
                        callback.onError(message, response.code())
                    }
                })
            }catch (e: Exception){
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", 999)
            }
        }
    }
}
