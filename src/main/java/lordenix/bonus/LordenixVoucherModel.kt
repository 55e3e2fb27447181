/*
 * Wraps one non-null VoucherBonusModel, unlike the nullable field in LordenixVoucherResponse.
 */
package lordenix.bonus

data class LordenixVoucherModel(
    val voucherBonusModel: VoucherBonusModel
)
