package models

import com.google.gson.annotations.SerializedName

/** A digital voucher the user holds, as the list shows it. */
data class DigitalVoucher(val id: String, val name: String, val date: String, val quota: String)

/** A digital voucher as the server lists it. */
data class DigitalVoucherItem(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("expired_date") val expiredDate: String? = null,
    val quota: String? = null
)

/** Body of the activate call: which voucher. */
data class ActivateVoucherRequest(val id: String)
