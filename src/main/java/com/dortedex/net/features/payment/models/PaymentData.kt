package com.dortedex.net.features.payment.models

/** Data of the card payment responses. */
class PaymentData
