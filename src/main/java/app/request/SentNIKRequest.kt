/*
 * @SerializedName gives Gson snake_case keys for contactNumber, imageKtp and ticketId; the other
 * fields keep their names.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SentNIKRequest(
    val email: String,
    @SerializedName("contact_number") val contactNumber: String,
    val nik: String,
    @SerializedName("image_ktp") val imageKtp: String,
    @SerializedName("ticket_id") val ticketId: String,
    val msisdn: String
)
