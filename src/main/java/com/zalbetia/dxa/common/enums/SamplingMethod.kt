package com.zalbetia.dxa.common.enums

/** How the server samples data; [value] equals the ordinal. */
enum class SamplingMethod(val value: Int) {
    RANDOM(0),
    WEIGHTED(1),
    PURPOSEFUL(2),
    UNEXPECTED(3)
}
