/*
 * Entertainment detail reply with voucher and voucher_quota lists of one type, plus a category;
 * all nullable.
 */
package app.entertainment

import com.google.gson.annotations.SerializedName

data class EntertainmentDetailResponse(
    val voucher: List<EntertainmentVoucherResponse>? = null,
    @SerializedName("voucher_quota")
    val voucherQuota: List<EntertainmentVoucherResponse>? = null,
    val category: String? = null
)
