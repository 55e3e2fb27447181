/*
 * Response whose only field is read from the JSON key ticket_id and stays null when that key is
 * missing.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class SentIccidResponse(
    @SerializedName("ticket_id")
    val ticketId: String? = null,
)
