package com.dortedex.net.features.lordenixDashboard.repositories

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import network.ApiResponseBody

/**
 * Calls return the raw Retrofit Response, so HTTP error codes arrive as responses to check, not
 * exceptions; network failures still throw.
 */
class LordenixDashboardRepository(private val apiServices: AxisnetApiServices) {

    /**
     * Every endpoint URL comes from an external function, so the native library must load before
     * any request. Loading here guarantees that, and loading it again for a later instance has no
     * effect.
     */
    init {
        System.loadLibrary("native-lib")
    }

    suspend fun checkMigrationLordenix(accessToken: String,
                                        msisdn: String,
    ): Response<ApiResponseBody>{
        return apiServices.checkMigrationLordenix(
            accessToken = accessToken,
            msisdn = msisdn,
            url = getMigrationLordenixUrl()
        )
    }

    /**
     * Takes msisdn before accessToken, the reverse of most methods here; both are String, so
     * positional calls must follow this order.
     */
    suspend fun getObneRiaStatus(
        msisdn: String,
        accessToken: String,
        flashIds: String
    ): Response<ApiResponseBody> {
        return apiServices.getObneRiaInfo(
            accessToken = accessToken,
            msisdn = msisdn,
            url = obneRiaInfoUrl(),
            flashIds = flashIds
        )
    }

    suspend fun getCoinLordenix(
        accessToken: String,
        msisdn: String,
        pointId: String
    ): Response<ApiResponseBody> {
        return apiServices.getPointProfile(
            accessToken = accessToken,
            msisdn = msisdn,
            url = getCoinProfileUrl(),
            pointId = pointId
        )
    }

    suspend fun putLevelUpLordenix(
        accessToken: String,
        msisdn: String

    ): Response<ApiResponseBody> {
        return apiServices.levelUpLordenix(
            accessToken = accessToken,
            msisdn = msisdn,
            url = putLevelUpUrl()
        )
    }

    /**
     * Same parameter order as getObneRiaStatus: msisdn first.
     */
    suspend fun getLevelLordenix(
        msisdn: String,
        accessToken: String
    ): Response<ApiResponseBody> {
        return apiServices.getLevelLordenix(
            accessToken = accessToken,
            msisdn = msisdn,
            url = getLevelProfileUrl()
        )
    }

    suspend fun getRewardLordenix(
        accessToken: String,
        msisdn: String,
        typeBonus: String

    ): Response<ApiResponseBody> {
        return apiServices.getBonusProfile(
            accessToken = accessToken,
            msisdn = msisdn,
            url = getRewardLordenixUrl(),
            bonusType = typeBonus
        )
    }

    /**
     * bonusId is sent as the request's id, alongside the bonus type and body.
     */
    suspend fun claimBonusLordenix(
        accessToken: String,
        msisdn: String,
        bonusId: String,
        bonusType: String,
        body: ClaimBonusRequest
    ): Response<ApiResponseBody> {
        return apiServices.lordenixClaimBonus(
            accessToken = accessToken,
            msisdn = msisdn,
            id = bonusId,
            bonusType = bonusType,
            url = claimBonusLordenixUrl(),
            body = body
        )
    }

    /**
     * Each call asks native code for the URL again; none are cached in this class.
     */
    external fun getMigrationLordenixUrl(): String

    external fun obneRiaInfoUrl(): String

    external fun putLevelUpUrl(): String

    external fun getCoinProfileUrl(): String

    external fun getLevelProfileUrl(): String

    external fun getRewardLordenixUrl(): String

    external fun claimBonusLordenixUrl(): String
}
