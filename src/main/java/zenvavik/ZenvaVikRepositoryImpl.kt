/*
 * Implements GameTokenRepository by passing each call on to AxisnetApiServices, together with the
 * stored token, the version name from Utils and the URL from ZenvaVikUrls. Responses come back
 * unparsed, as Retrofit Response objects.
 */
package zenvavik

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import network.ApiResponseBody
import repository.GameTokenRepository
import retrofit2.Response

/**
 * Sends the session token and the app version with each request, to the endpoint ZenvaVikUrls gives.
 */
class ZenvaVikRepositoryImpl(
    private val apiServices: AxisnetApiServices,
    private val zenvaVikApi: ZenvaVikUrls,
    private val prefs: SharedPreferencesHelper
) : GameTokenRepository {

    /**
     * A missing stored value becomes an empty string, so requests still go out.
     */
    private fun token(): String = prefs.getConstaL3Value() ?: ""

    /**
     * Here the token comes before the version; the two calls below pass it after the version. Keep
     * each order as written.
     */
    override suspend fun getVouchers(): Response<ApiResponseBody> =
        apiServices.getVoucherListUnipinTimwe(token(), Utils.getVersionName(), zenvaVikApi.voucherListUrl)

    override suspend fun getFlashTopUps(): Response<ApiResponseBody> =
        apiServices.getTopUpListUnipinTimwe(Utils.getVersionName(), token(), zenvaVikApi.flashTopUpListUrl)

    override suspend fun getGameFavorite(): Response<ApiResponseBody> =
        apiServices.gameFavorit(Utils.getVersionName(), token(), zenvaVikApi.gameFavoriteUrl)
}
