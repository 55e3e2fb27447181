package com.dortedex.net.features.axistalk.models

/** Body of an AxisTalk story submission: who wrote it, the text and the chosen background. */
data class AxisTalkSubmitRequest(
    val username: String,
    val content: String,
    val background: String
)
