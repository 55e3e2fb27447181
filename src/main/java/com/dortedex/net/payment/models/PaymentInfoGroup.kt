package com.dortedex.net.payment.models

/** A section of a payment method's terms: its heading, its numbered points and which method it is. */
data class PaymentInfoGroup(
    val title: String,
    val info: List<PaymentInfoItem>,
    val type: Int
)

/** One numbered point, with its lettered sub-points if it has any. */
data class PaymentInfoItem(
    val title: String,
    val options: List<PaymentOption> = listOf()
)

/** A lettered sub-point; index 0 is "a". */
data class PaymentOption(
    val title: String,
    val index: Int
)
