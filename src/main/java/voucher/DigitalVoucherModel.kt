/*
 * A voucher's ids, name, quota and activation date, with its detail rows.
 */
package voucher

data class DigitalVoucherModel(
    val id: String,
    val serviceId: String,
    val name: String,
    val quota: String,
    val activationDate: String,
    val details: List<DigitalVoucherDetailModel>,
)
