package quota

/**
 * The quota-limit styling of the your-package slide, read from remote config: the used and left
 * quota to compare, and each of the two card variants' (A, B) colours, texts and pictures.
 */
data class CheckQuotaLimitResponse(
    val bg_outline_cardA: String = "",
    val bg_outline_cardB: String = "",
    val emojiA: String = "",
    val emojiB: String = "",
    val messageA: String = "",
    val messageB: String = "",
    val progressBgTintA: String = "",
    val progressBgTintB: String = "",
    val progressTintA: String = "",
    val progressTintB: String = "",
    val remain_quota_check: String = "",
    val total_quota_check: String = "",
    val txt_buy: String = "",
    val txt_buyA_color: String = "",
    val txt_buyB_color: String = "",
    val txt_messageA_color: String = "",
    val txt_messageB_color: String = "",
    val txt_sisaA_color: String = "",
    val txt_sisaB_color: String = "",
    val type: String = "",
    val url_bg_dialogA: String = "",
    val url_bg_dialogB: String = ""
)
