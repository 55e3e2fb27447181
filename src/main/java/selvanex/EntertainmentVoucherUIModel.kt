/*
 * One voucher for display, with description, price and volume as text, plus its volume
 * backgrounds.
 */
package selvanex

data class EntertainmentVoucherUIModel(
    val description: String,
    val price: String,
    val name: String,
    val serviceId: String,
    val volume: String,
    val volumeBackgrounds: List<String>,
    val volumeUnit: String
)
