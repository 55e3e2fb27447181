/*
 * Describes the JSON shape Gson fills: "url" maps to url and "key" to livenessKey, both nullable.
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class PreRegisterResponse(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("key")
    val livenessKey: String? = null
) {
    override fun toString(): String {
        return "PreRegisterResponse(url=$url, livenessKey=$livenessKey)"
    }
}
