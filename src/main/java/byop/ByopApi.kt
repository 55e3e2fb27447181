/*
 * Each call asks the native library for its endpoint URL, then passes the app version name and the
 * stored token to AxisnetApiServices. The main quota call hands validity over as its own argument.
 * The other three calls append their filters to the URL as query parameters.
 */
package byop

import android.net.Uri
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailRequest
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.nativelib.api.product.ProductApi
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi
import network.ApiResponseBody
import retrofit2.Response

/**
 * The build-your-own calls: main quotas, predefined packages, add-ons and add-on detail, each to an
 * endpoint the native library gives, with the app version and the user's token.
 */
class ByopApi(
    private val apiService: AxisnetApiServices,
    productApi: ProductApi,
    trxHistoryApi: TrxHistoryApi,
    private val prefs: SharedPreferencesHelper
) {
    /**
     * The external URL functions resolve against native-lib, so the library has to be loaded
     * before any call. Each construction of this class runs the load.
     */
    init {
        System.loadLibrary("native-lib")
    }

    private fun version() = Utils.getVersionName()
    /**
     * A missing token is sent as an empty string rather than null.
     */
    private fun token() = prefs.constaL3Value.orEmpty()
    /**
     * Appends each pair, in order, after any query the URL already has, and Uri.Builder encodes
     * the values. For example, a validity of "30 hari" goes out as 30%20hari.
     */
    private fun withQuery(url: String, vararg params: Pair<String, String>): String =
        Uri.parse(url).buildUpon().apply { params.forEach { appendQueryParameter(it.first, it.second) } }.build().toString()

    suspend fun getByopMainQuotaApi(validity: String): Response<ApiResponseBody> =
        apiService.getByopMainQuotaApi(version(), token(), getByopMainQuotaApiUrl(), validity)

    suspend fun getByopPredefinedApi(validity: String, category: String): Response<ApiResponseBody> =
        apiService.getByopPredefined(version(), token(), withQuery(getByopPredefinedApiUrl(), "validity" to validity, "category" to category))

    suspend fun getByopAddOnPaketanSatuanApi(validity: String, type: String): Response<ApiResponseBody> =
        apiService.getByopAddOnApi(version(), token(), withQuery(getByopAddOnApiUrl(), "validity" to validity, "type" to type))

    /**
     * byopAddOnType goes out as the type parameter and addOnType as add_on_type, while request
     * travels as the body.
     */
    suspend fun getByopAddOnDetailApi(
        validity: String,
        byopAddOnType: String,
        addOnType: String,
        request: ByopAddOnDetailRequest
    ): Response<ApiResponseBody> = apiService.getByopAddOnDetailApi(
        version(), token(), request,
        withQuery(getByopAddOnDetailApiUrl(), "validity" to validity, "type" to byopAddOnType, "add_on_type" to addOnType)
    )

    external fun getByopMainQuotaApiUrl(): String
    external fun getByopPredefinedApiUrl(): String
    external fun getByopAddOnApiUrl(): String
    external fun getByopAddOnDetailApiUrl(): String
}
