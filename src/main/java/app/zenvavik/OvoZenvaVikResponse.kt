/*
 * Gson-parsed OVO response holding a deeplink and the reference id from JSON key "referenceid".
 */
package app.zenvavik

import com.google.gson.annotations.SerializedName

data class OvoZenvaVikResponse(
    @SerializedName("referenceid")
    val referenceId: String? = "",
    val deeplink: String? = ""
)
