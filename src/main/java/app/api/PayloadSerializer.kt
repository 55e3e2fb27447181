/*
 * Builds the JSON request bodies for the meta, campaign, templates, stats and test-event calls.
 * Every body except the test-events one nests a query_params object from queryParams, holding the
 * request's unique id, SDK version and OS name.
 */
package app.api

import app.inapp.model.CampaignRequest
import app.inapp.model.RequestMeta
import app.inapp.model.StatsRequest
import app.inapp.model.TemplatesRequest
import app.inapp.model.TestEventsRequest
import org.json.JSONArray
import org.json.JSONObject

internal class PayloadSerializer {

    fun metaRequestBody(request: RequestMeta): JSONObject =
        JSONObject().put("query_params", queryParams(request.uniqueId, request.sdkVersion, request.platformInfo.osName))

    fun campaignRequestBody(request: CampaignRequest): JSONObject =
        JSONObject().put("query_params", queryParams(request.uniqueId, request.sdkVersion, request.platformInfo.osName))
            .put("campaign_id", request.campaignId)

    /**
     * Reuses the campaign body and adds is_test true, which works because JSONObject.put returns
     * the same object.
     */
    fun testCampaignRequestBody(request: CampaignRequest): JSONObject = campaignRequestBody(request).put("is_test", true)

    fun templatesRequestBody(request: TemplatesRequest): JSONObject =
        JSONObject().put("query_params", queryParams(request.uniqueId, request.sdkVersion, request.platformInfo.osName))
            .put("campaign_ids", JSONArray(request.campaignIds))

    fun statsRequestBody(request: StatsRequest): JSONObject =
        JSONObject().put("query_params", queryParams(request.uniqueId, request.sdkVersion, request.platformInfo.osName))
            .put("stats", request.statModel.stats)

    /**
     * Carries only the batch id and the events, with no query_params block.
     */
    fun testEventsRequestBody(request: TestEventsRequest): JSONObject =
        JSONObject().put("batch_id", request.batchId).put("events", request.events)

    /**
     * These key names are shared by four bodies, so renaming one changes all of them.
     */
    private fun queryParams(uniqueId: String, sdkVersion: Int, os: String): JSONObject =
        JSONObject().put("unique_id", uniqueId).put("sdk_ver", sdkVersion).put("os", os)
}
