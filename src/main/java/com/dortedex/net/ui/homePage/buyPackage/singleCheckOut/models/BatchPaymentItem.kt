package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

/** One cart item of a batch payment: sender and target numbers come already encrypted. */
data class BatchPaymentItem(
    val msisdn: String,
    val service_id: String,
    val service_type: String,
    val to: String
)
