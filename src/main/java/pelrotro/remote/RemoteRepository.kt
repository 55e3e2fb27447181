/*
 * Contract for fetching campaigns from the server as a CampaignResponse.
 */
package pelrotro.remote

import model.CampaignResponse
import pelrotro.model.CampaignRequest

interface RemoteRepository {
    fun fetchCampaigns(request: CampaignRequest): CampaignResponse
}
