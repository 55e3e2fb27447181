package redeemaigo

import com.google.gson.annotations.SerializedName

/** The voucher redeem's answer as the server sends it. */
data class RedeemAigoDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/** The voucher redeem's answer for the screen; absent texts are empty. */
data class RedeemAigoResponse(
    val status: String = "",
    val message: String = ""
)

object RedeemAigoMapper {
    fun mapToModelRedeemAigo(dto: RedeemAigoDto): RedeemAigoResponse =
        RedeemAigoResponse(dto.status.orEmpty(), dto.message.orEmpty())
}
