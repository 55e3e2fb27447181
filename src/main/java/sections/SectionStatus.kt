/*
 * Status block read from JSON by Gson: each SerializedName key maps to a nullable property, and
 * keys that are absent stay null. toString labels its output SectionStatus5g, not the class name.
 */
package sections

import com.google.gson.annotations.SerializedName

data class SectionStatus(
    @SerializedName("action_url")
    val actionUrl: String? = null,

    @SerializedName("action_text")
    val actionText: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("device_page")
    val devicePage: DevicePage? = null
) {
    override fun toString(): String {
        return "SectionStatus5g(actionUrl=$actionUrl, actionText=$actionText, text=$text, devicePage=$devicePage)"
    }
}
