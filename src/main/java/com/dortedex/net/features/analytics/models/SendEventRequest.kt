package com.dortedex.net.features.analytics.models

/** Body of the analytics event call: the event's name and its properties. */
data class SendEventRequest(
    val event: String = "",
    val properties: Map<String, String> = emptyMap()
)
