/*
 * Display-ready dates for a bonus list, read from end_date.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

data class FWBonusesFormatted(
    @SerializedName("end_date")
    val endDate: String? = null
)
