/*
 * Gson model of a mission's title and its terms text, both empty by default.
 */
package mission

import com.google.gson.annotations.SerializedName

data class MissionDetail(
    val title: String = "",
    @SerializedName("tnc_mission")
    val tncMission: String = ""
)
