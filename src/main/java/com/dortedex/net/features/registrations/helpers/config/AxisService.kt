package com.dortedex.net.features.registrations.helpers.config

/** A registration service entry from remote config; icon holds a drawable entry name. */
data class AxisService(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val url: String? = null,
    val isShow: Boolean? = null,
    val position: Int? = null
)
