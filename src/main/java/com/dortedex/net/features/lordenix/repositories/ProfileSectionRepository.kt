/*
 * Forwards profile, point, bonus, level, claim, migration, wording, info and terms requests to the
 * injected API service, adding to each call an endpoint path returned by a native method.
 * Construction injects the API and loads the native library, so both are ready before any method
 * runs. Two calls return RxJava Singles and the rest are suspend functions returning Retrofit
 * Responses. The only state is the api field.
 */
package com.dortedex.net.features.lordenix.repositories

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import di.AppComponent
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import network.ApiResponseBody
import javax.inject.Inject
import retrofit2.Response

class ProfileSectionRepository {
    /**
     * Set by the AppComponent injection in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: AxisnetApiServices

    init {
        // Injection runs first, then the library load; external methods throw UnsatisfiedLinkError
        // if the library is not loaded.
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    // Endpoint paths are supplied by native-lib
    external fun getPointProfileUrl(): String

    external fun getBonusProfileUrl(): String

    external fun getPointHistoryUrl(): String

    external fun getLevelProfileUrl(): String

    external fun lordenixLevelUpUrl(): String

    external fun lordenixClaimBonusUrl(): String

    external fun getMigrationLordenixUrl(): String

    external fun obneRiaInfoUrl(): String

    /**
     * Shares its name with the public two-argument getProfileSection; Kotlin picks by parameter
     * count, so the no-argument call inside that method resolves to this native one.
     */
    private external fun getProfileSection(): String

    private external fun getCoinWordingUrl(): String

    private external fun packageClaimNewProfile(): String

    private external fun lordenixTncUrl(): String

    private external fun lordenixMultipleTncUrl(): String

    fun getProfileSection(
        versionName: String,
        token: String
    ): Single<ApiResponseBody> {
        return api.getProfileSection(versionName,token,getProfileSection())
    }
    /**
     * until and challenge_id default to null and are passed through unchanged, so callers may
     * leave them out.
     */
    suspend fun getPointHistory(with: String, type: String, until:String? = null, challenge_id:Int? = null) : Response<ApiResponseBody> {
        return api.getPointHistory( with, type, getPointHistoryUrl(), until,challenge_id)
    }

    suspend fun getPointLordenix(with: String, type: String, bearerToken: String): Response<ApiResponseBody> {
        return api.getPointProfile(with,  type,getPointProfileUrl(),bearerToken)
    }

        /**
         * The api method takes type, token, path, then with, so the arguments are passed in that
         * order.
         */
        suspend fun getBonusLordenix(with: String, type: String, bearerToken: String): Response<ApiResponseBody> {
        return api.getBonusProfile( type, bearerToken, getBonusProfileUrl(), with)
    }

    suspend fun getLevelLordenix(with: String, type: String): Response<ApiResponseBody> {
        return api.getLevelLordenix( type, with, getLevelProfileUrl())
    }

    suspend fun levelUpLordenix(with: String, type: String): Response<ApiResponseBody> {
        return api.levelUpLordenix( with, type, lordenixLevelUpUrl())
    }

    /**
     * Signature, JSON, time values and body are forwarded as given, with the native path placed
     * just before the body.
     */
    suspend fun lordenixClaimBonus(xsignature: String, json: String , dateTime: String, x_request_at: String, body: ClaimBonusRequest): Response<ApiResponseBody> {
        return api.lordenixClaimBonus( xsignature,json, dateTime, x_request_at,lordenixClaimBonusUrl(), body)
    }

    suspend fun checkMigrationLordenix(xsignature: String, json: String): Response<ApiResponseBody> {
        return api.checkMigrationLordenix( xsignature,json,getMigrationLordenixUrl())
    }

    suspend fun getCoinWordingLevel(xsignature: String, json: String, bearerToken: String): Response<ApiResponseBody> {
        return api.getCoinWordingLevel(  xsignature,json,getCoinWordingUrl(),bearerToken)
    }

    /**
     * The native path goes between appVersion and token in the api call.
     */
    fun claimPackageNewProfile(
        handShake: String,
        signature: String,
        appVersion: String,
        token: String,
        content: String,
    ): Single<ApiResponseBody> {
        return api.claimPackage(
            handShake,signature,appVersion,packageClaimNewProfile(),token,content
        )
    }

    suspend fun getObneRiaInfo(xsignature: String, json: String, bearerToken: String): Response<ApiResponseBody> {
        // Here json is passed ahead of xsignature, the reverse of getCoinWordingLevel.
        return api.getObneRiaInfo( json, xsignature,obneRiaInfoUrl(),bearerToken)
    }

    suspend fun getLordenixTnc(xsignature: String, json: String, bearerToken: String): Response<ApiResponseBody> {
        // The bearer token leads and json comes last, the same as in getLordenixMultipleTnc.
        return api.getLordenixTnc( bearerToken,xsignature, lordenixTncUrl(),json)
    }

    suspend fun getLordenixMultipleTnc(xsignature: String, json: String, bearerToken: String): Response<ApiResponseBody> {
        return api.getLordenixMultipleTnc( bearerToken,xsignature, lordenixMultipleTncUrl(),json)
    }

}
