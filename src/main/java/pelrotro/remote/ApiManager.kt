/*
 * Builds and sends the campaign-fetch POST request for one SDK instance, and turns any thrown
 * error into a failure response. The URI is the instance's base URI plus an encoded path. The JSON
 * body comes from RequestBodyBuilder, and the request config and connection-close flag come from
 * the CampaignRequest. RestClient then executes the request and returns its ApiResponse directly.
 */
package pelrotro.remote

import com.moengage.core.internal.rest.RequestType
import com.moengage.core.internal.model.SdkInstance
import pelrotro.model.CampaignRequest
import app.rest.ApiResponse
import app.rest.ResponseFailure
import app.rest.RestClient
import app.utils.NetworkRequestFactory

internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>,
) {
    private val tag = "PelroTro_6.1.0_ApiManager"

    fun fetchCampaigns(request: CampaignRequest): ApiResponse{
        try {
            val uri = NetworkRequestFactory.baseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/getAndroidInboxMessages").build()
            val apiRequest =
                NetworkRequestFactory.requestBuilder(uri, RequestType.POST, sdkInstance,request.getRequestConfig(), interceptorRequestHandlers).setRequestBody(
                    RequestBodyBuilder().buildRequestBody(request)
                ).setShouldCloseConnectionAfterRequest( request.shouldCloseConnection()).build()
            return RestClient(apiRequest, sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag fetchCampaignsFromServer() "
            }
        }
        // Reached only when building or executing the request throws; ResponseParser maps this
        // failure to an EmptyResult.
        return ResponseFailure(-100, "")
    }
}
