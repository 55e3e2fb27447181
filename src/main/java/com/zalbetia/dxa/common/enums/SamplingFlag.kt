package com.zalbetia.dxa.common.enums

/** A sampling decision; [value] equals the ordinal, and a higher one wins when two are merged. */
enum class SamplingFlag(val value: Int) {
    SERVER_DECISION(0),
    APP_IN_SAMPLE(1),
    APP_OUT_OFF_SAMPLE(2),
    SERVER_IN_SAMPLE(3),
    SERVER_OUT_OFF_SAMPLE(4),
    UNEXPECTED(5)
}
