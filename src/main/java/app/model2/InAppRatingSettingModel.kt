/*
 * Gson-read on/off switch, with start and end kept as raw strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class InAppRatingSettingModel(
    @SerializedName("is_active")
    val isActive: Boolean? = false,
    val start: String? = null,
    val end: String? = null
)
