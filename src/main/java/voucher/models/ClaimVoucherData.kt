/*
 * Wraps one claimed voucher, which stays null when none is given.
 */
package voucher.models

data class ClaimVoucherData(
    val voucher: ClaimVoucherModel? = null
)
