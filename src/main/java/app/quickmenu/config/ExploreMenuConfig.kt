/*
 * One menu category from config: its name, key and raw entries, all nullable.
 */
package app.quickmenu.config

import com.google.gson.annotations.SerializedName

data class ExploreMenuConfig(
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("category_key") val categoryKey: String? = null,
    val items: List<QuickMenuEntry>? = null
)
