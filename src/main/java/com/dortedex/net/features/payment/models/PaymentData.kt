package com.dortedex.net.features.payment.models

/** Data of the card payment responses. */
data class PaymentData(val referenceId: String? = null)
