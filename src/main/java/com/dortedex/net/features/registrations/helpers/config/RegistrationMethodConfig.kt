package com.dortedex.net.features.registrations.helpers.config

/** A registration method entry from remote config; icon holds a drawable entry name. */
data class RegistrationMethodConfig(
    val key: String = "",
    val title: String = "",
    val icon: String = "",
    val position: Int = 0
)
