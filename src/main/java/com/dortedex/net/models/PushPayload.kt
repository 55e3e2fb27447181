package com.dortedex.net.models

/** A push message as shown in a notification: its texts, link and optional image. */
data class PushPayload(
    val id: Int,
    val date: String?,
    val title: String?,
    val body: String?,
    val pushNotifId: String?,
    val href: String?,
    val imgUrl: String? = null,
    val type: String? = null
)
