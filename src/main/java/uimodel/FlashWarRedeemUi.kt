package uimodel

/** The texts shown after a Flash War bonus is redeemed. */
data class FlashWarRedeemUi(
    val title: String = "",
    val subtitle: String = ""
)
