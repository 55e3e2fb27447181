/*
 * Turns a campaign API response into a CampaignResult that holds one string map per message.
 * Failure responses become EmptyResult. A success body is parsed as JSON, and a blank, unparseable
 * or messagesInfo-less body yields an empty list. The top-level on_app_open flag is read once and
 * stamped into every message map, along with a fixed push-source marker. An error in a single
 * message is logged and only that message is skipped, so one bad entry doesn't drop the others.
 */
package pelrotro.remote

import model.CampaignResponse
import model.EmptyResult
import com.moengage.core.internal.model.SdkInstance
import model.SuccessResult
import org.json.JSONObject
import pelrotro.model.CampaignResult
import app.rest.ApiResponse
import app.rest.ResponseFailure
import app.rest.ResponseSuccess

internal class ResponseParser(
    private val sdkInstance: SdkInstance
){
    private val tag = "PelroTro_6.1.0_ResponseParser"

    private fun parseMessage(payload: JSONObject, isAppOpen: Boolean): Map<String, String> {
        // A message without a data object still adds an empty map to the result list, with no
        // marker keys.
        if (!payload.has("data")) {
            return emptyMap()
        }

        val payloadJson = payload.getJSONObject("data")
        // The two marker keys are put after the payload's own keys, so they overwrite any payload
        // entries with the same names.
        return parsePayloadToMap(payloadJson).apply {
            put("moe_push_source", "remote_inbox")
            put("from_appOpen", isAppOpen.toString())
        }
    }

    /**
     * Parses a JSONObject into a Map<String, String>.
     *
     * @param payloadJson The JSON object to be parsed.
     * @return A MutableMap containing all key-value pairs from the input JSONObject.
     */
    private fun parsePayloadToMap(payloadJson: JSONObject): MutableMap<String, String> {
        val result = HashMap<String, String>(payloadJson.length())
        val iterator = payloadJson.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = payloadJson.getString(key)  // Assuming all data is string type
            result[key] = value
        }
        return result
    }

    fun parseResponse(response: ApiResponse): CampaignResponse{
        return when(response){
            is ResponseSuccess -> {
                SuccessResult(parseResponseBody(response.data))
            }
            is ResponseFailure -> EmptyResult()
        }
    }

    fun parseResponseBody(responseBody: String) : CampaignResult {
        try {
            if (responseBody.isBlank()) {
                return CampaignResult(emptyList())
            }

            val json = JSONObject(responseBody)
            // Read at top level, so every message in one response gets the same from_appOpen
            // value; a missing flag counts as false.
            val isAppOpen = json.optBoolean("on_app_open", false)

            if (!json.has("messagesInfo")) {
                return CampaignResult(emptyList())
            }

            val messagesArray = json.getJSONArray("messagesInfo")
            val resultPayloadList = ArrayList<Map<String, String>>(messagesArray.length())

            for (i in 0 until messagesArray.length()) {
                // An exception here, such as an element that isn't a JSON object, is logged and
                // skips only that element.
                try {
                    val messageJson = messagesArray.getJSONObject(i)
                    resultPayloadList.add(parseMessage(messageJson, isAppOpen))
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e) {
                        "$tag parseSyncResponse() : "
                    }
                }
            }
            return CampaignResult(resultPayloadList)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$tag processSuccessResponse() : "
            }
            return CampaignResult(emptyList())
        }
    }
}
