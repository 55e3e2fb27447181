/*
 * Gson model pairing a brand name with its tutorial string; absent keys stay null.
 */
package sections

import com.google.gson.annotations.SerializedName

data class ListBrandItem (
    @SerializedName("brand_name")
    val brandName: String? = null,

    @SerializedName("tutorial")
    val tutorial: String? = null
)
