/*
 * Gson model of one voucher; every field may be null, and the mapper turns nulls into empty
 * strings or an empty volumeBackground list.
 */
package app.entertainment

import com.google.gson.annotations.SerializedName

data class EntertainmentVoucherResponse(
    var description: String? = null,
    var formatted: EntertainmentVoucherFormattedResponse? = null,
    var name: String? = null,
    @SerializedName("service_id")
    var serviceId: String? = null,
    var volume: String? = null,
    @SerializedName("volume_background")
    var volumeBackground: List<String>? = null,
    @SerializedName("volume_unit")
    var volumeUnit: String? = null
)
