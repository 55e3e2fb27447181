package com.dortedex.net.features.other

/** One query parameter a banner's redirection adds to its deep link, as key=value. */
data class QueryParam(
    val key: String? = null,
    val value: String? = null
)
