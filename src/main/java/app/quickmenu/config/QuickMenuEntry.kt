/*
 * Gson model of one quick-menu entry from config. Snake_case keys map through SerializedName.
 * Every field defaults to null, so a missing key stays null rather than false or 0, and readers
 * pick their own fallback for isShow, position and isMandatory.
 */
package app.quickmenu.config

import com.google.gson.annotations.SerializedName

data class QuickMenuEntry(
    @SerializedName("menu_key") val menuKey: String? = null,
    val name: String? = null,
    val position: Int? = null,
    @SerializedName("is_show") val isShow: Boolean? = null,
    @SerializedName("tnc_url") val tncUrl: String? = null,
    @SerializedName("action_id") val actionId: String? = null,
    @SerializedName("action_key") val actionKey: String? = null,
    @SerializedName("action_url") val actionUrl: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("category_key") val categoryKey: String? = null,
    @SerializedName("is_mandatory") val isMandatory: Boolean? = null
)
