package com.dortedex.net.features.payment.viewModels

/** Where the app goes once the transaction cache is cleared after a refund. */
enum class ClearCacheDirection {
    DASHBOARD,
    ORDER,
    REFRESH_QUOTA
}
