/*
 * Gson maps the snake_case JSON keys through SerializedName. Status and formatted have no
 * annotation, so they are read from keys with the same names.
 */
package selvanex

import com.google.gson.annotations.SerializedName

data class SelvaNexResponse(
    val status: Int? = 0,
    @SerializedName("date_reg")
    val dateReg: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("date_unreg")
    val dateUnreg: String? = null,
    @SerializedName("toggle_banners")
    val toggleBanners: ToggleBanners? = null,
    val formatted: FormattedData? = null
)
