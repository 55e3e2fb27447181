/*
 * Sends reactivation checks and provisioning requests to AxisnetApiServices and returns the raw
 * Retrofit responses. Each call passes the app version from Utils.getVersionName(), the caller's
 * values and an endpoint URL read from ReactivationApi. Nothing is kept between calls, so the
 * calls can run in any order. The caller checks the status and decodes the ResponseEncrypt body.
 */
package reactivation

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.Utils
import app.model2.ResponseEncrypt
import reactivationapi.ReactivationApi

import javax.inject.Inject

import retrofit2.Response

class ReactivationRepositoryImpl @Inject constructor(
    private val apiServices: AxisnetApiServices,
    private val reactivationApi: ReactivationApi
    ) : ReactivationRepository {

    override suspend fun validateNumberReactivation(
        content: String
    ): Response<ResponseEncrypt> {
        return apiServices.reactivationValidateMsisdn(
            Utils.getVersionName(),
            content,
            reactivationApi.checkNumberUrl
        )
    }

    override suspend fun validateIccid(content: String): Response<ResponseEncrypt> {
        return apiServices.validateIccid(
            Utils.getVersionName(),
            content,
            reactivationApi.validateIccidUrl
        )
    }

    override suspend fun validateImei(content: String): Response<ResponseEncrypt> {
        return apiServices.validateImei(
            Utils.getVersionName(),
            content,
            reactivationApi.validateImeiUrl
        )
    }

    /**
     * The parameters come in as content then numberId, but the service takes numberId before
     * content, so callers must not swap them.
     */
    override suspend fun validateNik(content: String,numberId: String): Response<ResponseEncrypt> {
        return apiServices.validateNik(
            Utils.getVersionName(),
            numberId,
            content,
            reactivationApi.validateNikUrl
        )
    }

    /**
     * Provisioning sends only the number id, with no content body.
     */
    override suspend fun provisioning(numberId: String): Response<ResponseEncrypt> {
        return apiServices.reactivationProvisioning(
            Utils.getVersionName(),
            numberId,
            reactivationApi.provisioningUrl
        )
    }
}
