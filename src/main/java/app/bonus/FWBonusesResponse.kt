/*
 * Gson shape of the bonus list response: raw dates, preformatted dates and the nested bonus
 * entries.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

data class FWBonusesResponse(
    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("end_date")
    val endDate: String? = null,

    val formatted: FWBonusesFormatted? = null,

    @SerializedName("bonus_list")
    val bonusList: List<FWBonusResponse>? = null
)
