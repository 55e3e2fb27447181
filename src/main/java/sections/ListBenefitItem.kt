/*
 * Gson model for one benefit entry; any key missing from the JSON leaves its property null.
 */
package sections

import com.google.gson.annotations.SerializedName

data class ListBenefitItem (
    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("title")
    val title: String? = null
)
