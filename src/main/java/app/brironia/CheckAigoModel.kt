/*
 * Non-null result of a voucher check, built by mapToCheckAigoModel from CheckAigoResponse; every
 * field has a default, and aigoBonusStatus comes from ValueConverter, not the raw nullable flag.
 */
package app.brironia

data class CheckAigoModel(
        val aoName: String = "",
        val voucherValidity: String = "",
        val voucherStatus: String = "",
        val serialNumber: String = "",
        val serviceId: String = "",
        val aigoBonus: List<AigoBonusModel> = listOf(),
        val aigoBonusStatus: Boolean = false
){
    override fun toString(): String {
        return "CheckAigoModels(aoName=$aoName, voucherValidity=$voucherValidity, voucherStatus=$voucherStatus, serialNumber=$serialNumber, serviceId=$serviceId, aigoBonus=$aigoBonus, aigoBonusStatus=$aigoBonusStatus)"
    }
}
