/*
 * Response that Gson reads from JSON, taking statusMsisdn from the key status_msisdn; any field
 * missing from the JSON stays null.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class CheckNumberResponse(
    @SerializedName("status_msisdn")
    val statusMsisdn: String? = null,
    val title: String? = null,
    val description: String? = null

)
