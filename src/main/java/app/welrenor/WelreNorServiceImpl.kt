/*
 * Implements WelreNorService by passing each request string to a matching AxisnetApiServices call.
 * Each call also gets the app version name, the API key from Signature, and a value from
 * SimReplacementApi chosen per operation. Both dependencies are supplied by javax.inject
 * constructor injection. Every Response is returned unchanged, so callers check its status and
 * body themselves.
 */
package app.welrenor

import app.model2.ResponseEncrypt
import app.sim.replacement.SimReplacementApi
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.Utils
import javax.inject.Inject
import retrofit2.Response

class WelreNorServiceImpl @Inject constructor(
    private val apiService: AxisnetApiServices,
    private val welreNorApi: SimReplacementApi
) : WelreNorService {

    /**
     * The fourth argument comes from sentNikSimReplacement; the two methods below keep the same
     * argument order and differ only in the endpoint and SimReplacementApi call.
     */
    override suspend fun validateNikForSimReplacement(request: String): Response<ResponseEncrypt> {
        return apiService.sentNikWelreNor(
            Utils.getVersionName(),
            Signature.apiKey(),
            request,
            welreNorApi.sentNikSimReplacement()
        )
    }

    override suspend fun validateIccidForSimReplacement(request: String): Response<ResponseEncrypt> {
        return apiService.sentIccidWelreNor(
            Utils.getVersionName(),
            Signature.apiKey(),
            request,
            welreNorApi.sentIccidSimReplacement()
        )
    }

    override suspend fun checkNumberForSimReplacement(request: String): Response<ResponseEncrypt> {
        return apiService.checkNumberWelreNor(
            Utils.getVersionName(),
            Signature.apiKey(),
            request,
            welreNorApi.checkNumberForSimReplacement()
        )
    }

}
