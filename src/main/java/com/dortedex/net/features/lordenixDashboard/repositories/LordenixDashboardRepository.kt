/*
 * Wraps each Lordenix dashboard endpoint in a suspend function that passes the caller's token and
 * headers to one AxisnetApiServices call. The endpoint URL comes from a native function. Every
 * method returns the raw Retrofit Response, with no check of status or body, so callers handle
 * errors and parse the result. Constructing an instance loads the native library, and that must
 * happen before any URL function can run.
 */
package com.dortedex.net.features.lordenixDashboard.repositories

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import network.ApiResponseBody

class LordenixDashboardRepository(private val apiServices: AxisnetApiServices) {

    /**
     * Runs in the constructor, so every external URL function below can be resolved before a
     * request method calls it. If the library is missing, construction throws.
     */
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * The URL is fetched from native code on each call, not cached.
     */
    suspend fun checkMigrationLordenix(accessToken: String,
                                        msisdn: String,
    ): Response<ApiResponseBody>{
        return apiServices.checkMigrationLordenix(
            authorization = accessToken,
            xAppVersion = msisdn,
            url = getMigrationLordenixUrl()
        )
    }

    /**
     * flashIds is passed to the service as its tier argument.
     */
    suspend fun getObneRiaStatus(
        msisdn: String,
        accessToken: String,
        flashIds: String
    ): Response<ApiResponseBody> {
        return apiServices.getObneRiaInfo(
            authorization = accessToken,
            xAppVersion = msisdn,
            url = obneRiaInfoUrl(),
            tier = flashIds
        )
    }

    suspend fun getCoinLordenix(
        accessToken: String,
        msisdn: String,
        pointId: String
    ): Response<ApiResponseBody> {
        return apiServices.getPointProfile(
            authorization = accessToken,
            xAppVersion = msisdn,
            url = getCoinProfileUrl(),
            level = pointId
        )
    }

    suspend fun putLevelUpLordenix(
        accessToken: String,
        msisdn: String

    ): Response<ApiResponseBody> {
        return apiServices.levelUpLordenix(
            authorization = accessToken,
            xAppVersion = msisdn,
            url = putLevelUpUrl()
        )
    }

    suspend fun getLevelLordenix(
        accessToken: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        return apiServices.getLevelLordenix(
            authorization = accessToken,
            xAppVersion = msisdn,
            url = getLevelProfileUrl()
        )
    }

    suspend fun getRewardLordenix(
        accessToken: String,
        msisdn: String,
        typeBonus: String

    ): Response<ApiResponseBody> {
        return apiServices.getBonusProfile(
            authorization = accessToken,
            xAppVersion = msisdn,
            url = getRewardLordenixUrl(),
            level = typeBonus
        )
    }

    /**
     * The only call that also sends handshake and signature headers and a request body, and
     * versionName goes as the app version.
     */
    suspend fun claimBonusLordenix(
        handshake: String,
        signature: String,
        versionName: String,
        accessToken: String,
        body: ClaimBonusRequest
    ): Response<ApiResponseBody> {
        return apiServices.lordenixClaimBonus(
            xHandshake = handshake,
            xSignature = signature,
            xAppVersion = versionName,
            authorization = accessToken,
            url = claimBonusLordenixUrl(),
            body = body
        )
    }

    /**
     * Implemented in the loaded native library. Each function returns the URL string used as the
     * url argument of one request above.
     */
    external fun getMigrationLordenixUrl(): String

    external fun obneRiaInfoUrl(): String

    external fun putLevelUpUrl(): String

    external fun getCoinProfileUrl(): String

    external fun getLevelProfileUrl(): String

    external fun getRewardLordenixUrl(): String

    external fun claimBonusLordenixUrl(): String
}
