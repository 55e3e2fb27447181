/*
 * Implements RemoteRepository by passing ApiManager's raw ApiResponse straight into
 * ResponseParser. Network failures therefore reach callers as an empty result. The parser is
 * created once per repository and logs through the same SDK instance.
 */
package pelrotro.remote

import model.CampaignResponse
import com.moengage.core.internal.model.SdkInstance
import pelrotro.model.CampaignRequest

internal class RemoteRepositoryImpl (
    private val sdkInstance: SdkInstance,
    private val apiManager: ApiManager
) : RemoteRepository {
    private val parser = ResponseParser(sdkInstance)
    private val tag = "PelroTro_6.1.0_RemoteRepository"

    override fun fetchCampaigns(request: CampaignRequest): CampaignResponse{
        sdkInstance.logger.log {
            "$tag fetchCampaignsFromServer() : Will fetch campaigns from server."
        }
        val apiResponse = apiManager.fetchCampaigns(request)
        return parser.parseResponse(apiResponse)
    }
}
