/*
 * Response that Gson fills from the JSON keys url_liveness and ticket_id; each field stays null
 * when its key is missing.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class SentNIKResponse(
    @SerializedName("url_liveness")
    val urlLiveness: String? = null,

    @SerializedName("ticket_id")
    val ticketId: String? = null
)
