/*
 * Parsed wrapper whose voucher_bonus key fills a nullable VoucherBonusResponse without any
 * default.
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class LordenixVoucherResponse(
    @SerializedName("voucher_bonus") val voucherBonusResponse: VoucherBonusResponse?
)
