/*
 * Nullable admin-fee reply; mapToUiModel turns null text into empty strings and converts the fee
 * with ValueConverter.toInt.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

data class AdminFeeResponse(
    var unit: String? = null,
    @SerializedName("admin_fee")
    var adminFee: Int? = null,
    var formatted: String? = null
) {
    fun mapToUiModel() = AdminFeeModel(unit ?: "", ValueConverter.toInt(adminFee), formatted ?: "")
}
