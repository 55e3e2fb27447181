package com.dortedex.net.data

/** Steps of a long-running request as the older screens observe it. */
enum class ResourceStatus {
    IDLE,
    LOADING,
    WAITING_OTP,
    NEED_UPDATE,
    SUCCESS,
    COMPLETED,
    FAILED
}
