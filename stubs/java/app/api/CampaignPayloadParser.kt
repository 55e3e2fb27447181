// Stand-in for the marketing SDK in-app module's campaign payload parser (not served): the build shows no in-app
// campaigns, so a payload is not parsed and is reported as a parse failure.
package app.api

import com.moengage.inapp.internal.exceptions.ParseException
import org.json.JSONObject

internal class CampaignPayloadParser {
    fun htmlCampaignFromJson(response: JSONObject): Any = throw ParseException("html campaign payloads are not shown")

    fun nativeCampaignFromJson(response: JSONObject): Any = throw ParseException("native campaign payloads are not shown")

    fun templateFromJson(response: JSONObject): Any = throw ParseException("template payloads are not shown")
}
