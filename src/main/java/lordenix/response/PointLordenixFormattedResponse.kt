/*
 * Gson target for formatted point text, with updated_at bound through SerializedName; the mapper
 * turns each null field into an empty string for PointLordenixFormattedModel.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class PointLordenixFormattedResponse(
    val percent: String? = null,
    val expired: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) {
    fun mapToPointLordenixFormattedModel(): PointLordenixFormattedModel {
        return PointLordenixFormattedModel(
            percent = percent ?: "",
            expired = expired ?: "",
            updatedAt = updatedAt ?: ""
        )
    }
}
