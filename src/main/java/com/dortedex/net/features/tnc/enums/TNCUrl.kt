package com.dortedex.net.features.tnc.enums

/** The terms a terms page loads, by the query its caller passes under "tnc". */
enum class TNCUrl(val params: String) {
    AIGO("aigo")
}
