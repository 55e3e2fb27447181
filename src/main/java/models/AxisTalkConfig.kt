package models

import com.google.gson.annotations.SerializedName

/** AxisTalk remote config: the text shared with a story, and with the leaderboard. */
data class AxisTalkConfig(
    @SerializedName("share_content")
    val shareContent: String? = null,
    val leaderboard: Leaderboard? = null
) {
    data class Leaderboard(
        @SerializedName("share_content")
        val shareContent: String? = null
    )
}
