/*
 * Runs the three favourite-package requests (list, delete, add) on Dispatchers.IO inside the
 * caller's scope. Each method hands the Retrofit Response, with a matching callback adapter, to
 * the inherited handleApi. The adapters keep that same Response so they can label results with its
 * status code. They map them through this class's mapSuccessState and mapErrorState, reading
 * request URLs from the public repository. Any exception thrown by the request or out of handleApi
 * is caught. It is reported with NO_RESPONSE_CODE and a fixed connection-error message, called
 * from the IO dispatcher.
 */
package com.dortedex.net.features.favorite.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.favorite.repository.FavoriteRepository
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import byopmodels.FavoritePackage

class FavoriteUseCase(
    val repository: FavoriteRepository
) : BaseUseCase<FavoriteRepository>(repository) {

    /**
     * versionName is passed as the repository's versionCode argument, as in the other two methods.
     */
    fun getFavoritePackages(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<List<Packages>>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val call = repository.getFavoritePackages(
                    versionCode = versionName,
                    authToken = token
                )

                // isInflate is true for the list and delete calls and false for add.
                handleApi(
                    result = call,
                    isInflate = true,
                    callback = GetFavoritePackagesCallback(callback, this@FavoriteUseCase, call)
                )
            } catch (e: Exception) {
                // The exception's own text is dropped, so a failed request and an error thrown
                // while handling the response reach the caller with the same code and message.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE, // custom kode apa pun
                        error = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = repository.getFavoritePackagesUrl()
                    )
                )
            }
        }
    }

    /**
     * key is sent as the packageId exactly as given; unlike add, nothing is serialised or encoded.
     */
    fun deleteFavoritePackage(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        key: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val call = repository.deleteFavoritePackage(
                    authToken = token,
                    packageId = key,
                    versionCode = versionName
                )

                handleApi(
                    result = call,
                    isInflate = true,
                    callback = DeleteFavoritePackageCallback(callback, this@FavoriteUseCase, call)

                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE, // custom kode apa pun
                        error = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = repository.deleteFavoritePackageUrl()
                    )
                )
            }
        }
    }

    /**
     * The FavoritePackage is not sent as an object but becomes the packageId string built below.
     */
    fun addFavoritePackage(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        request: FavoritePackage,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The request is serialised to JSON and then passed through CryptoTool.encode. A null
                // result is sent as an empty packageId instead of stopping the call.
                val encryptJson = CryptoTool.encode(Gson().toJson(request)) ?: ""
                // trim() strips any leading or trailing whitespace from the encoded text before it
                // is sent.
                val call = repository.addFavoritePackage(
                    versionCode = versionName,
                    authToken = token,
                    packageId = encryptJson.trim()
                )

                // Passes isInflate = false, unlike the list and delete requests.
                handleApi(
                    result = call,
                    isInflate = false,
                    callback = AddFavoritePackageCallback(callback, this@FavoriteUseCase, call)

                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE, // custom kode apa pun
                        error = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url = repository.addFavoritePackageUrl()
                    )
                )
            }
        }
    }
}
