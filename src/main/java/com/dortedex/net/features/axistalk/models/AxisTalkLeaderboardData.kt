package com.dortedex.net.features.axistalk.models

/** The leaderboard page: its header texts and images and the ranked stories. */
data class AxisTalkLeaderboardData(
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val leaderboardImage: String = "",
    val contents: List<AxisTalkStoryModel> = emptyList()
)
