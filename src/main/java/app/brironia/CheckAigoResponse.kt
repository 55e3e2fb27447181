/*
 * Gson target for a voucher check response: each snake_case JSON key fills a nullable property,
 * nested aigo_bonus objects parse as AigoBonusResponse, and absent keys stay null until
 * mapToCheckAigoModel turns this into CheckAigoModel.
 */
package app.brironia

import com.google.gson.annotations.SerializedName

data class CheckAigoResponse(
	@SerializedName("ao_name")
	val aoName: String? = null,

	@SerializedName("voucher_validity")
	val voucherValidity: String? = null,

	@SerializedName("voucher_status")
	val voucherStatus: String? = null,

	@SerializedName("serial_number")
	val serialNumber: String? = null,

	@SerializedName("service_id")
	val serviceId: String? = null,

	@SerializedName("aigo_bonus")
	val aigoBonus: List<AigoBonusResponse>? = null,

	@SerializedName("aigo_bonus_status")
	val aigoBonusStatus: Boolean? = null

){
    override fun toString(): String {
        return "CheckAigoResponse(aoName=$aoName, voucherValidity=$voucherValidity, voucherStatus=$voucherStatus, serialNumber=$serialNumber, serviceId=$serviceId, aigoBonus=$aigoBonus, aigoBonusStatus=$aigoBonusStatus)"
    }
}
