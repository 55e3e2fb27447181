package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

/** The single checkout's payment as the cart page starts it: reference, token and status empty until paid. */
data class Payment(
    val refTrx: String,
    val paymentToken: String,
    val status: String,
    val msisdn: String,
    val detail: List<Cart>
)
