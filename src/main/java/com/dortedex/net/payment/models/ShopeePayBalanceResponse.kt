package com.dortedex.net.payment.models

/** Reply to a balance top-up paid by ShopeePay: the reference and where to check out. */
data class ShopeePayBalanceResponse(
    val referenceId: String = "",
    val data: ShopeePayCheckout? = null
)

data class ShopeePayCheckout(val deeplinkCheckoutUrl: String? = null)
