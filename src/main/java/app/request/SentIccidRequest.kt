/*
 * Gson writes iccidImage as image_iccid; msisdn and iccid keep their names.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SentIccidRequest(
    val msisdn: String,
    val iccid: String,
    @SerializedName("image_iccid") val iccidImage: String
) {
}
