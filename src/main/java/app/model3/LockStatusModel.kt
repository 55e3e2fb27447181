/*
 * Holds one lock status entry read by Gson, where the JSON key type_text fills typeText and the
 * other properties keep their own names; every field may be null.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class LockStatusModel(
    val type: String? = null,
    @SerializedName("type_text") val typeText: String? = null,
    val key: String? = null,
    val text: String? = null,
    val description: String? = null,
) {
    override fun toString(): String {
        return "LockStatusRCModel(type=$type, typeText=$typeText, key=$key, text=$text, description=$description)"
    }
}
