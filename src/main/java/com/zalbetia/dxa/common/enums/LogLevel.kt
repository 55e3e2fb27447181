package com.zalbetia.dxa.common.enums

/** Who a DXA log line is meant for, from the SDK's own developers to anyone reading the device log. */
enum class LogLevel {
    DEVELOPER,
    TESTS,
    CUSTOMER,
    PUBLIC
}
