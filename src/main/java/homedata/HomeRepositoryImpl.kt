/*
 * Fetches each home configuration section through one shared getHomeConfig call. The call gets the
 * app version, the stored session token and that section's endpoint from HomeApi.
 */
package homedata

import app.model2.ResponseEncrypt
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import homeapi.HomeApi
import remote.api.AboutApi
import retrofit2.Response

/** [AboutApi] over the app API and the home endpoints, with the session token; no token gives null. */
class HomeRepositoryImpl(
    private val apiServices: AxisnetApiServices,
    private val homeApi: HomeApi,
    private val prefs: SharedPreferencesHelper
) : AboutApi {

    override suspend fun fetchAboutConfig() = fetch(homeApi.aboutConfigUrl)

    override suspend fun fetchAppConfig() = fetch(homeApi.appConfigUrl)

    override suspend fun fetchCampaigns() = fetch(homeApi.campaignsUrl)

    override suspend fun fetchSettings() = fetch(homeApi.settingsUrl)

    override suspend fun fetchPreferences() = fetch(homeApi.preferencesUrl)

    private suspend fun fetch(url: String): Response<ResponseEncrypt>? {
        // With no stored token, no request is sent and the caller gets null instead of a response.
        val token = prefs.getConstaL3Value() ?: return null
        // The endpoint is the last argument, which lets one API method serve all five sections.
        return apiServices.getHomeConfig(CryptoConfig.appVersion(), token, url)
    }
}
