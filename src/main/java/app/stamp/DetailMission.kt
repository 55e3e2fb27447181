/*
 * Holds a mission's terms text and title, which Gson reads from tnc_mission and title.
 */
package app.stamp

import com.google.gson.annotations.SerializedName

data class DetailMission(
    @SerializedName("tnc_mission")
    val tncMission: String? = null,
    @SerializedName("title")
    val title: String? = null
)
