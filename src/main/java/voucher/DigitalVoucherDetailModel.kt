/*
 * One detail row of a voucher: its name, quota text, icon type and icons.
 */
package voucher

data class DigitalVoucherDetailModel(
    val name: String,
    val quota: String,
    val iconType: String,
    val icons: ArrayList<String>,
)
