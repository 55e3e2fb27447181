/*
 * Holds a Gson-parsed digital voucher and converts it, with its details, into DigitalVoucherModel,
 * replacing nulls with empty values.
 */
package voucher

import com.google.gson.annotations.SerializedName

data class DigitalVoucherResponse (
    val id :String? = null,
    @SerializedName("service_id")
    val serviceId :String? = null,
    val name :String? = null,
    val quota :String? = null,
    @SerializedName("activation_date")
    val activationDate :String? = null,
    val formatted :DigitalVoucherFormatted? = null,
    val details : ArrayList<DigitalVoucherDetail>? = arrayListOf(),
) {
    /**
     * The date comes from formatted, not from the top-level activationDate, so it is empty when
     * formatted is absent; null details give an empty list.
     */
    fun mapToModel(): DigitalVoucherModel {
        return DigitalVoucherModel(
            id ?: "",
            serviceId ?: "",
            name ?: "",
            quota ?: "",
            formatted?.activationDate ?: "",
            details?.map { data ->
                DigitalVoucherDetailModel(
                    name = data.name ?: "",
                    quota = data.quota ?: "",
                    iconType = data.iconType ?: "",
                    icons = data.icons ?: arrayListOf(),
                )
            } ?: arrayListOf(),
        )
    }
}
