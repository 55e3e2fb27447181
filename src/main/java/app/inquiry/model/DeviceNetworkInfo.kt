/*
 * Groups thirteen string fields on a device and its mobile network, such as position, cell and
 * operator codes, for nesting inside InquiryPostModel.
 */
package app.inquiry.model

data class DeviceNetworkInfo(
    val OS: String,
    val apn: String,
    val cellid: String,
    val device_info: String,
    val gps_position: String,
    val imsi: String,
    val ip_address: String,
    val lac: String,
    val mcc: String,
    val mnc: String,
    val network_mode: String,
    val network_name: String,
    val signal_strength: String
) {
    /**
     * Replaces the generated toString so the output is labelled Lainlain while still listing every
     * field in declaration order.
     */
    override fun toString(): String =
        "Lainlain(OS=$OS, apn=$apn, cellid=$cellid, device_info=$device_info" +
            ", gps_position=$gps_position, imsi=$imsi, ip_address=$ip_address, lac=$lac" +
            ", mcc=$mcc, mnc=$mnc, network_mode=$network_mode, network_name=$network_name" +
            ", signal_strength=$signal_strength)"
}
