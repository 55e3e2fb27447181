package com.dortedex.net.payment.models

/** Reply to a Kredivo payment: the reference and where to finish checking out. */
data class KredivoPaymentResponse(val data: DataKredivo? = null)
