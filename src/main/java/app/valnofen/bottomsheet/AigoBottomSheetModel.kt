/*
 * One bottom sheet from the remote config list, matched on type; Gson maps image_url to imageUrl.
 */
package app.valnofen.bottomsheet

import com.google.gson.annotations.SerializedName

data class AigoBottomSheetModel(
    val type: String? = null,
    val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    val content: List<String>? = null
)
