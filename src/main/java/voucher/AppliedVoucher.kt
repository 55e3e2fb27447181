package voucher

/** The voucher the back end confirmed as applied to the current purchase: its name and the price left to pay. */
data class AppliedVoucher(
    val name: String? = null,
    val total: Long = 0
)
