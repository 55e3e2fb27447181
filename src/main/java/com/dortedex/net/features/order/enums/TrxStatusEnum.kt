/*
 * Lists transaction statuses, each paired with its lowercase string key.
 */
package com.dortedex.net.features.order.enums

enum class TrxStatusEnum(val key: String) {
    SUCCESS("success"),
    WAITING("waiting"),
    FAILED("failed");
}
