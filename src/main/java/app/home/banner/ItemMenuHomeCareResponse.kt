/*
 * Gson-mapped menu entry: JSON "key_menu" fills keyMenu; carries no icon field.
 */
package app.home.banner

import com.google.gson.annotations.SerializedName

data class ItemMenuHomeCareResponse(
    @SerializedName("key_menu")
    val keyMenu: String,
    val position: Int,
    val title: String,
    val subtitle: String
)
