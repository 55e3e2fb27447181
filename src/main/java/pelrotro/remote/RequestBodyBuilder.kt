/*
 * Adds the app-open flag, device model and last-updated value to the request's own query-params
 * builder, and nests the result under query_params.
 */
package pelrotro.remote

import android.os.Build
import org.json.JSONObject
import pelrotro.model.CampaignRequest

internal class RequestBodyBuilder {
    fun buildRequestBody(request: CampaignRequest) : JSONObject {
        val builder = request.getQueryParamsBuilder()
        builder.putBoolean("on_app_open", request.isAppOpen())
            .putString("model", Build.MODEL)
            .putString("last_updated", request.getLastUpdated().toString())
        return JSONObject().put("query_params", builder.build())
    }
}
