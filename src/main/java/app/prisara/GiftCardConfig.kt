/*
 * Gift card settings that Gson reads from snake_case JSON keys.
 */
package app.prisara

import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults show the card with no themes and no character limit.
 */
data class GiftCardConfig(
    @SerializedName("message_max_char") val messageMaxChar: Int? = null,
    @SerializedName("is_show_gift_card") val isShowGiftCard: Boolean = true,
    @SerializedName("gift_card_themes") val giftCardThemes: List<GiftCardModel> = emptyList()
)
