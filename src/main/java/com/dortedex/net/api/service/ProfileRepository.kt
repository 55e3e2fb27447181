package com.dortedex.net.api.service

import com.dortedex.net.api.AxisClient
import com.dortedex.net.api.response.BaseResponse
import com.dortedex.net.models.profile.ProfileData
import retrofit2.Callback

/** Sends the older profile screen's changes to the back end. */
object ProfileRepository {

    /** Puts [name] and [email] in [profile] and sends them with its number and token; [callback] keeps it once the back end agrees. */
    fun updateProfile(profile: ProfileData, name: String, email: String, callback: Callback<BaseResponse>) {
        profile.name = name
        profile.email = email
        AxisClient.service.updateProfile(mapOf("msisdn" to profile.msisdn, "token" to profile.token, "name" to name, "email" to email))
            .enqueue(callback)
    }
}
