/*
 * Nullable result fields that Gson reads, including the created_at and offering_name keys, then
 * mapped to PrisaRaResultModel.
 */
package app.prisara

import com.google.gson.annotations.SerializedName

data class PrisaRaResultResponse(
    val id: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val type: String? = null,
    val msisdn: String? = null,
    @SerializedName("offering_name") val offeringName: String? = null,
    val price: String? = null
) {
    /**
     * Each field is copied as text, so price is never parsed as a number, and a missing value
     * cannot be told apart from an empty one.
     */
    fun mapToUiModel(): PrisaRaResultModel {
        return PrisaRaResultModel(
            id = id.orEmpty(),
            createdAt = createdAt.orEmpty(),
            type = type.orEmpty(),
            msisdn = msisdn.orEmpty(),
            offeringName = offeringName.orEmpty(),
            price = price.orEmpty()
        )
    }
}
