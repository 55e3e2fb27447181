/*
 * Turns the ApiResponse values from CampaignApiManager into CampaignResponse results. Success
 * bodies are parsed with org.json into campaigns, sync settings or campaign payloads and wrapped
 * in SuccessResult. Failures become EmptyResult, carrying either a user-facing message chosen by
 * error code or ErrorData. Campaign lists are parsed leniently, but payloads go through
 * CampaignPayloadParser according to "inapp_type". Some methods catch parse errors while others
 * let JSONException or ParseException reach the caller.
 */
package app.api

import app.inapp.mapper.CampaignMapper
import app.utils.arrayToString
import model.CampaignResponse
import model.EmptyResult
import com.moengage.core.internal.model.SdkInstance
import model.SuccessResult
import app.rest.ApiResponse
import app.rest.ResponseFailure
import app.rest.ResponseSuccess
import com.moengage.inapp.internal.exceptions.ParseException
import com.moengage.inapp.internal.model.enums.InAppType
import app.inapp.model.Campaign
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.inapp.model.ErrorData
import app.inapp.model.SyncConfig

class CampaignResponseParser(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.2.1_Parser"

    @Throws(JSONException::class)
    fun parseSyncConfig(responseJson: JSONObject): SyncConfig {
        val campaigns = parseCampaigns(responseJson)
        val minSyncInterval = responseJson.optLong("sync_interval", -1)
        val minDelayBwInApps = responseJson.getLong("min_delay_btw_inapps")
        return SyncConfig(
            campaigns = campaigns,
            minSyncInterval = minSyncInterval,
            minimumDelay = minDelayBwInApps
        )
    }

    /**
     * Never throws. A missing or empty "campaigns" array, or any top-level error such as
     * "campaigns" not being an array, yields an empty list.
     */
    fun parseCampaigns(responseJson: JSONObject): List<Campaign> {
        return try {
            if (!responseJson.has("campaigns")) {
                return emptyList()
            }
            val jsonArray: JSONArray = responseJson.getJSONArray("campaigns")
            if (jsonArray.length() == 0) {
                return emptyList()
            }
            arrayToString(tag, jsonArray)
            val campaignList: MutableList<Campaign> = ArrayList()
            val campaignMapper = CampaignMapper()
            // Each element is mapped on its own, and a failing element is logged and skipped.
            // Example: three entries with a malformed second one give a list of two.
            for (i in 0 until jsonArray.length()) {
                try {
                    val campaignJson = jsonArray.getJSONObject(i)
                    val campaign = campaignMapper.campaignFromJson(campaignJson)
                    campaignList.add(campaign)
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t) {
                        "$tag ${getCampaignsParseErrorLog()}"
                    }
                }
            }
            campaignList
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag ${getCampaignsResponseErrorLog()}"
            }
            emptyList()
        }
    }

    @Throws(ParseException::class, JSONException::class)
    private fun parseInAppResponse(response: JSONObject): CampaignResponse {
        val campaignPayloadParser = CampaignPayloadParser()
        val inAppType = InAppType.valueOf(response.getString("inapp_type"))
        val payload = when (inAppType) {
            InAppType.HTML -> campaignPayloadParser.htmlCampaignFromJson(response)
            InAppType.NATIVE -> campaignPayloadParser.nativeCampaignFromJson(response)
        }
        return SuccessResult(payload)
    }

    @Throws(JSONException::class)
    fun parseSyncConfigResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseFailure -> EmptyResult()
            is ResponseSuccess -> {
                val json = JSONObject(response.data)
                SuccessResult(parseSyncConfig(json))
            }
        }
    }

    fun parseCampaignMetaResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseFailure -> {
                // Transport failures keep the code and message but set shouldTriggerFailureEvent
                // to false.
                EmptyResult(
                    data = ErrorData(
                        code = response.errorCode,
                        errorMessage = response.errorMessage,
                        shouldTriggerFailureEvent = false
                    )
                )
            }
            is ResponseSuccess -> {
                try {
                    val jsonObject = JSONObject(response.data)
                    return parseInAppResponse(jsonObject)
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t) {
                        "$tag ${getCampaignParseErrorLog()}"
                    }
                    return EmptyResult(
                        data = ErrorData(
                            code = 200,
                            errorMessage = response.data,
                            shouldTriggerFailureEvent = true
                        )
                    )
                }
            }
        }
    }

    fun parseCampaignPayloadResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseFailure -> {
                val code = response.errorCode
                // Only -100 and 500..599 are told apart; every other code gets the same
                // no-internet text. Example: 404 shows "No Internet Connection.".
                when {
                    code == -100 -> {
                        EmptyResult("No Internet Connection.\n Please connect to internet and try again.")
                    }
                    code in 500..599 -> {
                        EmptyResult("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    }
                    else -> EmptyResult("No Internet Connection.\n Please connect to internet and try again.")
                }
            }
            is ResponseSuccess -> {
                try {
                    val json = JSONObject(response.data)
                    val payload = CampaignPayloadParser().templateFromJson(json)
                    SuccessResult(payload)
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t) {
                        "$tag ${getCampaignsFallbackErrorLog()}"
                    }
                    EmptyResult(
                        data = ErrorData(
                            code = 200,
                            errorMessage = response.data,
                            shouldTriggerFailureEvent = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Reports only whether the upload succeeded; a success body is not read.
     */
    fun parseUploadStatsResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseSuccess -> {
                SuccessResult(true)
            }

            is ResponseFailure -> {
                EmptyResult()
            }
        }
    }

    @Throws(ParseException::class, JSONException::class)
    fun parseCampaignsPayloadResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseFailure -> {
                parseFailureResponseForCampaignPayload(response)
            }

            is ResponseSuccess -> {
                val body = JSONObject(response.data)
                parseInAppResponse(body)
            }
        }
    }

    private fun parseFailureResponseForCampaignPayload(response: ResponseFailure): CampaignResponse {
        val code = response.errorCode
        // The checks run in order, so -100 is matched before any range. The manager's own failures
        // therefore never reach the 4xx JSON parse.
        return when {
            code == -100 -> {
                EmptyResult("No Internet Connection.\n Please connect to internet and try again.")
            }
            code in 500..599 -> {
                EmptyResult("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
            }

            code in 400..499 -> {
                // A 4xx errorMessage must be a JSON object with a "description" string; otherwise
                // JSONException is thrown to the caller.
                EmptyResult(JSONObject(response.errorMessage).getString("description"))
            }
            else -> EmptyResult("No Internet Connection.\n Please connect to internet and try again.")
        }
    }

    @Throws(JSONException::class)
    fun parseTestCampaignResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseSuccess -> {
                // Wraps the raw success body as a JSONObject without mapping it. Invalid JSON
                // throws JSONException to the caller.
                SuccessResult(JSONObject(response.data))
            }

            is ResponseFailure -> {
                val code = response.errorCode
                when {
                    code == -100 -> {
                        EmptyResult("No Internet Connection.\n Please connect to internet and try again.")
                    }
                    code in 500..599 -> {
                        EmptyResult("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    }
                    else -> EmptyResult("No Internet Connection.\n Please connect to internet and try again.")
                }
            }
        }
    }

    private fun getCampaignsParseErrorLog(): String = "campaignsFromResponse() : "

    private fun getCampaignsResponseErrorLog(): String = "campaignsFromResponse() : "

    private fun getCampaignParseErrorLog(): String = "campaignFromResponse() : "

    private fun getCampaignsFallbackErrorLog(): String = "campaignsFromResponse() : "
}
