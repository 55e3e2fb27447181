/*
 * A toggle banner as Gson reads it: its service id, an asset list and five wording texts. Each of
 * these is null when absent.
 */
package selvanex

import com.google.gson.annotations.SerializedName

data class ToggleBanners(
    @SerializedName("service_id")
    val serviceId: String? = null,
    val assets: List<String>? = null,
    val wording: String? = null,
    val wording1: String? = null,
    val wording2: String? = null,
    val wording3: String? = null,
    val wording4: String? = null
)
