/*
 * Holds app update info parsed from JSON, with snake_case keys mapped by SerializedName.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON with missing keys gives false or empty strings.
 */
data class ApplicationUpdateModel(
    val update: Boolean = false,
    @SerializedName("update_required")
    val updateRequired: Boolean = false,
    @SerializedName("current_version")
    val currentVersion: String = "",
    val title: String = "",
    val description: String = "",
    val url: String = "",
    @SerializedName("min_soft_update")
    val minSoftUpdate: String = "",
    @SerializedName("min_force_update")
    val minForceUpdate: String = "",
)
