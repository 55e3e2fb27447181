/*
 * Builds JSON of the number, push token and device id, runs it through Utils.encryptWithSaltKey
 * and sends it with the profile token.
 */
package com.dortedex.net.api.request

import com.dortedex.net.helper.Utils
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.utils.Logger
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers

/** Registers the device's push token for the stored profile with the notification API. */
object FcmTokenApi {

    fun registerToken(deviceToken: String, androidId: String, profile: ProfileData) {
        val json = Gson().toJson(mapOf("msisdn" to profile.msisdn, "fcm_token" to deviceToken, "device_id" to androidId))
        // If that call yields null nothing is sent; spaces and newlines are stripped from its
        // result.
        val content = Utils.encryptWithSaltKey(json)?.replace(" ", "")?.replace("\n", "") ?: return
        // Without observeOn, the result is only logged on the I/O thread.
        MainApiService().sendFcmToken(profile.token, content)
            .subscribeOn(Schedulers.io())
            .subscribe({ Logger.log("FcmTokenApi", "token registered") }, { Logger.logException(it) })
    }
}
