/*
 * Gson model of one package; the JSON key service_id maps to serviceId.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class PackageFavorite(
    @SerializedName("service_id")
    val serviceId: String = "",
    val volume: String = "",
    val type: String = "",
    val price: Int = 0
)
