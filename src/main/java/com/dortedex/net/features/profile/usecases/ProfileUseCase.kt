/*
 * Runs the four profile requests: fetch profile, update profile, avatar list and digital mutant.
 * Each method launches on Dispatchers.IO and calls the matching ProfileRepository method. It then
 * passes the Retrofit response to the inherited handleApi together with a per-request ApiCallback
 * that reports to the caller's ResultCallback. The same response object also goes into that
 * callback, which reads its status code. Every request is tied to one repository value
 * (userProfileGet, userProfileUpdate, userProfileListAvatar, userDigitalMutant). Both this class
 * and its callback pass that value to mapErrorState, so the two must stay paired when a request is
 * added or changed.
 */
package com.dortedex.net.features.profile.usecases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.profile.services.ProfileRepository
import utils.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.profile.AvatarList
import app.profile.ProfileModel as ErrorResponse
import app.profile.UpdateProfileRequest as ProfileRequest

class ProfileUseCase(
    val repository: ProfileRepository
) : BaseUseCase<ProfileRepository>(repository) {

    /**
     * The result is delivered only through callback, on a coroutine in scope. Cancelling scope
     * stops the request before the callback runs.
     */
    fun getUserProfile(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<ErrorResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The repository takes versionName before token, the reverse of this method's
                // parameter order. All four methods follow that order.
                val result = repository.getUserProfile(versionName, token)
                handleApi(
                    result = result,
                    checkEmpty = false,
                    callback = UserProfileCallback(
                        callback = callback,
                        useCase = this@ProfileUseCase,
                        result = result
                    )
                )
            } catch (e: Exception) {
                // Any exception in the try, from the network call or from handleApi and its
                // callback, ends here. It is reported with NO_RESPONSE_CODE and a fixed message,
                // because no response status may exist. This onError runs on the IO dispatcher.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.userProfileGet()
                    )
                )
            }
        }
    }

    fun updateUserProfile(
        profileRequest: ProfileRequest,
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The request is serialized to JSON and run through AppUtils.sanitize before
                // sending. If sanitize returns null, orEmpty sends an empty string as the body.
                val json = Gson().toJson(profileRequest)
                val sanitized = AppUtils.sanitize(json).orEmpty()
                val result = repository.updateUserProfile(versionName, token, sanitized)
                handleApi(
                    result = result,
                    checkEmpty = false,
                    callback = UpdateProfileCallback(
                        callback = callback,
                        useCase = this@ProfileUseCase,
                        result = result
                    )
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.userProfileUpdate()
                    )
                )
            }
        }
    }

    fun getListAvatar(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<AvatarList>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getListAvatar(versionName, token)

                handleApi(
                    result = result,
                    checkEmpty = false,
                    callback = AvatarListCallback(
                        callback = callback,
                        useCase = this@ProfileUseCase,
                        result = result
                    )
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.userProfileListAvatar()
                    )
                )
            }
        }
    }

    fun getDigitalMutant(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getDigitalMutant(versionName, token)
                handleApi(
                    result = result,
                    checkEmpty = false,
                    callback = DigitalMutantCallback(
                        callback = callback,
                        useCase = this@ProfileUseCase,
                        result = result
                    ),
                    isEncrypted = true
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.userDigitalMutant()
                    )
                )
            }
        }
    }
}
