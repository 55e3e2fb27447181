/*
 * Packages what a campaign fetch needs: the credentials' request config, query values (unique id,
 * SDK version as text, OS name), the last sync time and the app-open flag.
 */
package pelrotro.model

import app.request.BaseRequest
import app.utils.JsonBuilder

class CampaignRequest(
    private val credentials: BaseRequest,
    private val lastSyncTime: Long,
    private val fromAppOpen: Boolean,
    private val isSDKDisabled: Boolean
) {
    fun getRequestConfig() = credentials.requestConfig

    fun shouldCloseConnection() = isSDKDisabled

    /**
     * Builds a new JsonBuilder on every call, so callers can add to it freely.
     */
    fun getQueryParamsBuilder() = JsonBuilder()
        .putString("unique_id", credentials.uniqueId)
        .putString("sdk_ver", credentials.sdkVersion.toString())
        .putString("os", credentials.platformInfo.osName)

    fun isAppOpen() = fromAppOpen

    fun getLastUpdated() = lastSyncTime
}
