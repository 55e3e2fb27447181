/*
 * Holds a stamp-card response that Gson fills from snake_case JSON keys. The stamps field has no
 * annotation, so it binds to the key "stamps". Every parameter has a default, so Gson can use the
 * no-argument constructor, and a missing stamps key leaves an empty list.
 */
package app.stamp

import com.google.gson.annotations.SerializedName

data class AxisStampResponse(
    @SerializedName("expired_unix")
    var expiredUnix: Long? = null,
    @SerializedName("expired_info")
    var expiredInfo : String? = null,
    @SerializedName("stamp_count")
    var stampCount: Int? = null,
    @SerializedName("bonus_count")
    var bonusCount: Int? = null,
    @SerializedName("mission_count")
    var missionCount: Int? = null,
    @SerializedName("stamp_id")
    var stampId: String? = null,
    @SerializedName("stamp_message")
    var stampMessage: String? = null,
    @SerializedName("flag_expired_unix")
    var flagExpiredUnix: Boolean? = null,
    var stamps:List<StampResponse>? = emptyList()
)
