/*
 * Holds one voucher detail as parsed by Gson, with icon_type mapped to iconType; mapToModel
 * replaces its nulls with empty values.
 */
package voucher

import com.google.gson.annotations.SerializedName

data class DigitalVoucherDetail(
    val name: String? = null,
    val quota :String? = null,
    @SerializedName("icon_type")
    val iconType :String? = null,
    val icons :ArrayList<String>? = arrayListOf(),
)
