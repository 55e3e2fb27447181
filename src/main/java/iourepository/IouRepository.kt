/*
 * Calls the app API's IOU endpoints as suspend functions that return the raw Retrofit response.
 * Each call reads the version name and the session token afresh. The two posting calls add a
 * content string before the endpoint.
 */
package iourepository

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.nativelib.api.iou.IouApi
import network.ApiResponseBody
import retrofit2.Response

/**
 * Sends the app version and the session token with each request, to the endpoint IouApi gives; the
 * transaction goes to the denom endpoint, as PulsaDaruratApiService sends it.
 */
class IouRepository(
    private val apiServices: AxisnetApiServices,
    private val iouApi: IouApi,
    private val prefs: SharedPreferencesHelper
) {

    /**
     * With no stored token an empty string is sent, so the request is still made rather than
     * skipped.
     */
    private fun token(): String = prefs.getConstaL3Value() ?: ""

    /**
     * The read calls send no body, only the version, the token and the endpoint.
     */
    suspend fun getIouDenom(): Response<ApiResponseBody> =
        apiServices.iouDenom(Utils.getVersionName(), token(), iouApi.getIouDenomUrl2())

    suspend fun getIouHistory(): Response<ApiResponseBody> =
        apiServices.iouHistory(Utils.getVersionName(), token(), iouApi.getIouHistoryUrl2())

    suspend fun getIouTnc(): Response<ApiResponseBody> =
        apiServices.iouTnc(Utils.getVersionName(), token(), iouApi.getIouTncUrl2())

    suspend fun iouPaymentCheckEligibility(content: String): Response<ApiResponseBody> =
        apiServices.iouPaymentCheckEligibility(Utils.getVersionName(), token(), content, iouApi.getIouPaymentCheckUrl2())

    suspend fun postIouTransaction(content: String): Response<ApiResponseBody> =
        apiServices.iouTransaction(Utils.getVersionName(), token(), content, iouApi.getIouDenomUrl2())
}
