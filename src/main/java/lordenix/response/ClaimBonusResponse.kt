/*
 * Gson form of a claim-bonus answer, in which any field may be missing.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class ClaimBonusResponse(
    val icon: String? = null,
    @SerializedName("transaction_id")
    val transactionId: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val point: Int? = null
) {
    /**
     * Missing texts become empty and a missing point count becomes 0, so every ClaimBonusModel
     * field is filled.
     */
    fun mapToLordenixClaimBonusModel() = ClaimBonusModel(
        icon = icon.orEmpty(),
        transactionId = transactionId.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        point = point ?: 0
    )
}
