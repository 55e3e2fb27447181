/*
 * Sends in-app campaign requests to the server and returns the raw ApiResponse. Each public method
 * follows the same steps: build a URI under the v3/campaigns/inapp/ path, add query parameters,
 * serialize its request model with PayloadSerializer, then build a POST request with the
 * instance's interceptor handlers and run it through RestClient. Failures are not thrown; any
 * Throwable is logged and becomes ResponseFailure(-100, ""). CampaignResponseParser then turns
 * these ApiResponse values into CampaignResponse results.
 */
package app.api

import android.net.Uri
import app.moengage.resources.SdkStatusChecks
import app.rest.ApiResponse
import app.rest.ResponseFailure
import app.rest.RestClient
import com.moengage.core.internal.model.DeviceType
import com.moengage.core.internal.rest.RequestType
import app.request.BaseRequest
import app.utils.NetworkRequestFactory
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject
import app.inapp.model.CampaignRequest
import app.inapp.model.RequestMeta
import app.inapp.model.StatsRequest
import app.inapp.model.TemplatesRequest
import app.inapp.model.TestEventsRequest

/**
 * sdkInstance supplies the base URI, request settings and logger for every call, and
 * interceptorRequestHandlers is passed unchanged to each request builder.
 */
internal class CampaignApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>
) {

    private val tag = "InApp_9.2.1_ApiManager"

    /**
     * Posts to the live path. Unlike the other fetch methods, inapp_ver and push_opt_in_status
     * come from requestMeta instead of a fixed literal.
     */
    fun fetchCampaignMeta2(requestMeta: RequestMeta): ApiResponse {
        return try {
            // appendEncodedPath does not percent-encode, so path text is appended exactly as
            // written.
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendQueryParameter("unique_id", requestMeta.uniqueId)
                .appendQueryParameter("sdk_ver", requestMeta.sdkVersion.toString())
                .appendQueryParameter("os", requestMeta.platformInfo.osName)
                .appendQueryParameter("inapp_ver", requestMeta.inAppVersion)
                .appendQueryParameter("push_opt_in_status", requestMeta.pushOptInStatus.toString())
            // Both helpers may add nothing: TV devices get no device_type, and a null osType adds
            // no moe_os_type.
            appendDeviceType(uri, requestMeta.deviceType)
            appendOsType(uri, requestMeta)
            // The body is serialized to text and parsed again into a new JSONObject at
            // setRequestBody. Text that is not valid JSON throws there and ends up in the catch.
            val requestBody = PayloadSerializer().metaRequestBody(requestMeta).toString()
            val request = NetworkRequestFactory.requestBuilder(
                requestUri = uri.build(),
                requestType = RequestType.POST,
                instance = sdkInstance,
                requestConfig = requestMeta.requestConfig,
                requestHandlers = interceptorRequestHandlers
            ).setRequestBody(JSONObject(requestBody)).build()
            val clientResponse = RestClient(request, sdkInstance).execute()
            clientResponse
        } catch (e: Throwable) {
            // Catches everything from URI building, serialization and the client. Callers get code
            // -100, which CampaignResponseParser's failure branches map to a no-internet message.
            sdkInstance.logger.log(1, e) { "$tag ${getCampaignMetaErrorLog()}" }
            ResponseFailure(-100, "")
        }
    }

    /**
     * Fetches one campaign's payload. The campaignId becomes a path segment after "live".
     */
    fun fetchCampaignPayload2(campaignRequest: CampaignRequest): ApiResponse {
        return try {
            // campaignId is appended without encoding, so a value containing "/" would produce
            // extra path segments.
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendEncodedPath(campaignRequest.campaignId)
                .appendQueryParameter("unique_id", campaignRequest.uniqueId)
                .appendQueryParameter("sdk_ver", campaignRequest.sdkVersion.toString())
                .appendQueryParameter("os", campaignRequest.platformInfo.osName)
                .appendQueryParameter("inapp_ver", "9.2.1")
            appendDeviceType(uri, campaignRequest.deviceType)
            appendOsType(uri, campaignRequest)
            val body = PayloadSerializer().campaignRequestBody(campaignRequest)
            val request = NetworkRequestFactory.requestBuilder(
                requestUri = uri.build(),
                requestType = RequestType.POST,
                instance = sdkInstance,
                requestConfig = campaignRequest.requestConfig,
                requestHandlers = interceptorRequestHandlers
            ).setRequestBody(JSONObject(body.toString())).build()
            val clientResponse = RestClient(request, sdkInstance).execute()
            clientResponse
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag ${getCampaignPayloadErrorLog()}" }
            ResponseFailure(-100, "")
        }
    }

    /**
     * Posts to live/templates using the templates body.
     */
    fun fetchCampaignsPayload2(request: TemplatesRequest): ApiResponse {
        return try {
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live")
                .appendEncodedPath("templates")
                .appendQueryParameter("unique_id", request.uniqueId)
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", request.platformInfo.osName)
                .appendQueryParameter("inapp_ver", "9.2.1")
            appendDeviceType(uri, request.deviceType)
            appendOsType(uri, request)
            val body = PayloadSerializer().templatesRequestBody(request)
            val request = NetworkRequestFactory.requestBuilder(
                requestUri = uri.build(),
                requestType = RequestType.POST,
                instance = sdkInstance,
                requestConfig = request.requestConfig,
                requestHandlers = interceptorRequestHandlers
            ).setRequestBody(JSONObject(body.toString())).build()
            val clientResponse = RestClient(request, sdkInstance).execute()
            clientResponse
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag ${getCampaignsPayloadErrorLog()}" }
            ResponseFailure(-100, "")
        }
    }

    /**
     * Uses the "test" segment instead of "live". The parameter order differs from
     * fetchCampaignPayload2, but the set of keys is the same.
     */
    fun fetchTestCampaign2(campaignRequest: CampaignRequest): ApiResponse {
        return try {
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test")
                .appendEncodedPath(campaignRequest.campaignId)
                .appendQueryParameter("sdk_ver", campaignRequest.sdkVersion.toString())
                .appendQueryParameter("os", campaignRequest.platformInfo.osName)
                .appendQueryParameter("unique_id", campaignRequest.uniqueId)
                .appendQueryParameter("inapp_ver", "9.2.1")
            appendDeviceType(uri, campaignRequest.deviceType)
            appendOsType(uri, campaignRequest)
            val body = PayloadSerializer().testCampaignRequestBody(campaignRequest)

            // The builder is left unbuilt here and built only when it is handed to RestClient.
            val request = NetworkRequestFactory.requestBuilder(
                requestUri = uri.build(),
                requestType = RequestType.POST,
                instance = sdkInstance,
                requestConfig = campaignRequest.requestConfig,
                requestHandlers = interceptorRequestHandlers
            ).setRequestBody(JSONObject(body.toString()))
            val clientResponse = RestClient(request.build(), sdkInstance).execute()
            clientResponse
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag ${getTestCampaignErrorLog()}" }
            ResponseFailure(-100, "")
        }
    }

    /**
     * Uploads stats: sends no device_type, sets addMetaData, and tags the batch with a header.
     */
    fun uploadStats2(request: StatsRequest): ApiResponse {
        return try {
            // Logs the stats before any network work, so they are logged even if the upload later
            // fails.
            sdkInstance.logger.log { "$tag ${getUploadStatsLog(request)}" }
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("live/stats")
                .appendQueryParameter("sdk_ver", request.sdkVersion.toString())
                .appendQueryParameter("os", request.platformInfo.osName)
                .appendQueryParameter("unique_id", request.uniqueId)
                .appendQueryParameter("inapp_ver", request.inAppVersion)
            appendOsType(uri, request)
            val body = PayloadSerializer().statsRequestBody(request)
            // statModel.batchId on the header line is still read from the StatsRequest parameter,
            // because the shadowing local only comes into scope after this statement.
            val request = NetworkRequestFactory.requestBuilder(
                requestUri = uri.build(),
                requestType = RequestType.POST,
                instance = sdkInstance,
                requestConfig = request.requestConfig,
                requestHandlers = interceptorRequestHandlers,
                addMetaData = true
            ).setRequestBody(JSONObject(body.toString()))
                .addHeader("MOE-INAPP-BATCH-ID", request.statModel.batchId)

            val clientResponse = RestClient(request.build(), sdkInstance).execute()
            clientResponse
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag ${getUploadStatsErrorLog()}" }
            ResponseFailure(-100, "")
        }
    }

    /**
     * Posts test events with no query parameters and no device or OS type. The serializer's result
     * goes to setRequestBody directly, without the string round trip.
     */
    fun uploadNortaVanEvents2(request: TestEventsRequest): ApiResponse {
        return try {
            sdkInstance.logger.log { "$tag ${getUploadTestEventsStartLog()}" }
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath("v3/campaigns/inapp/")
                .appendEncodedPath("test/events")
                .build()
            val request = NetworkRequestFactory.requestBuilder(
                requestUri = uri,
                requestType = RequestType.POST,
                instance = sdkInstance,
                requestConfig = request.requestConfig,
                requestHandlers = interceptorRequestHandlers
            ).setRequestBody(PayloadSerializer().testEventsRequestBody(request))
                .setShouldCloseConnectionAfterRequest(SdkStatusChecks.isSdkDisabled())
                .addHeader("MOE-INAPP-BATCH-ID", request.batchId)

            val clientResponse = RestClient(request.build(), sdkInstance).execute()
            clientResponse
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag ${getUploadTestEventsErrorLog()}" }
            ResponseFailure(-100, "")
        }
    }

    /**
     * Example: DeviceType.TV logs and appends nothing. Any other value is appended as device_type
     * using its toString() text.
     */
    private fun appendDeviceType(
        uriBuilder: Uri.Builder,
        deviceType: DeviceType
    ) {
        // Send for phones and all others except TV.
        if (deviceType != DeviceType.TV) {
            sdkInstance.logger.log { "$tag ${getDeviceTypeLog(deviceType)}" }
            uriBuilder.appendQueryParameter("device_type", deviceType.toString())
        }
    }

    private fun appendOsType(uriBuilder: Uri.Builder, baseRequest: BaseRequest) {
        // A null osType exits here, so the log and the parameter are added only together.
        val osType = baseRequest.platformInfo.osType ?: return
        sdkInstance.logger.log {
            "$tag ${getOsTypeLog(osType)}"
        }
        uriBuilder.appendQueryParameter("moe_os_type", baseRequest.platformInfo.osType)
    }

    /**
     * These helpers build the text placed after the tag in log lines. Some use method names that
     * differ from the public method names in this class.
     */
    private fun getCampaignMetaErrorLog() = "fetchCampaignMeta() : "

    private fun getCampaignPayloadErrorLog() = "fetchCampaignPayload() : "

    private fun getCampaignsPayloadErrorLog() = "fetchCampaignsPayload() : "

    private fun getDeviceTypeLog(deviceType: DeviceType) =
        "appendDeviceTypeIfRequired(): Appending Device Type - $deviceType to the request"

    private fun getOsTypeLog(osType: String) =
        "appendOSTypeIfRequired(): Appending OS Type - $osType to the request"

    /**
     * Embeds the string form of request.statModel.stats, so the log line grows with the stats
     * being uploaded.
     */
    private fun getUploadStatsLog(request: StatsRequest) =
        "uploadStats() : ${request.statModel.stats}"

    private fun getTestCampaignErrorLog() = "fetchTestCampaign() : "

    private fun getUploadStatsErrorLog() = "uploadStats() : "

    private fun getUploadTestEventsErrorLog() = "uploadNortaVanEvents() : "

    private fun getUploadTestEventsStartLog() = "uploadNortaVanEvents(): Uploading Test InApp Events"
}
