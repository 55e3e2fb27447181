package com.dortedex.net.features.axistalk.models

/** A catalogue of KATA AXIS stories with its background and logo. */
data class AxisTalkModel(
    val background: String = "",
    val icon: String = "",
    val stories: List<AxisTalkStoryModel> = emptyList()
)
