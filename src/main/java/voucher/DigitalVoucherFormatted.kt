/*
 * Carries the formatted activation date that mapToModel copies into the voucher model.
 */
package voucher

import com.google.gson.annotations.SerializedName

data class DigitalVoucherFormatted(
    @SerializedName("activation_date")
    val activationDate : String? = null,
)
