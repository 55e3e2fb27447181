/*
 * Wraps the profile API calls, each passing the caller's token and msisdn plus a request key
 * returned by a native function. The native library is loaded when the repository is built, so the
 * external functions resolve before any call uses them.
 */
package com.dortedex.net.features.profile.services

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

class ProfileRepository(
    private val apiServices: AxisnetApiServices
) {
    init {
        // The request keys below are supplied by this native library
        System.loadLibrary("native-lib")
    }

    suspend fun getUserProfile(token: String, msisdn: String): Response<ApiResponseBody> =
        apiServices.getUserProfile(token, msisdn, userProfileGet())
    external fun userProfileGet(): String

    /**
     * Only this call sends a body, passed through unchanged after the key.
     */
    suspend fun updateUserProfile(token: String, msisdn: String, body: String): Response<ApiResponseBody> =
        apiServices.updateUserProfile(token, msisdn, userProfileUpdate(), body)
    external fun userProfileUpdate(): String

    suspend fun getDigitalMutant(token: String, msisdn: String): Response<ApiResponseBody> =
        apiServices.getDigitalMutant(token, msisdn, userDigitalMutant())
    external fun userDigitalMutant(): String

    suspend fun getListAvatar(token: String, msisdn: String): Response<ApiResponseBody> =
        apiServices.getListAvatar(token, msisdn, userProfileListAvatar())
    external fun userProfileListAvatar(): String
}
