/*
 * Wraps two suspend calls on the injected API service as RxJava Singles. Each callable blocks
 * whichever thread it is subscribed on until the call returns, then emits the response body. Each
 * call also passes a string returned by an external function from the native library that init
 * loads.
 */
package com.dortedex.net.ui.myProfile.components

import com.dortedex.net.api.AxisnetApiServices
import di.Injector
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import javax.inject.Inject
import network.ApiResponseBody

class ProfileApiService {
    @Inject
    lateinit var apiService: AxisnetApiServices
    init {
        Injector.get().inject(this)
        // This must load before either request runs, because both pass a string from an external
        // function bound to this library.
        System.loadLibrary("native-lib")
    }

    fun fetchUserProfile(
        versionName: String,
        token: String
    ) : Single<ApiResponseBody> = Single.fromCallable {
        val response = runBlocking { apiService.getUserProfile(versionName, token, userProfileGet()) }
        // A null body is turned into an HttpException, so the subscriber's onError sees it like
        // any other HTTP failure.
        response.body() ?: throw HttpException(response)
    }

    fun updateUserProfile2(
        versionName: String,
        token: String,
        content: String
    ) : Single<ApiResponseBody> = Single.fromCallable {
        val response = runBlocking { apiService.updateUserProfile(versionName, token, userProfileUpdate(), content) }
        response.body() ?: throw HttpException(response)
    }


    // Provided by native-lib
    external fun userProfileUpdate(): String

    external fun userProfileGet(): String
}
