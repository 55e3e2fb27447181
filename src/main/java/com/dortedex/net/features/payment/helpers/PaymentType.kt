/*
 * Known payment types, each with the key matched case-insensitively by PaymentMapper, a display
 * text, a description, a drawable id and whether a phone number must be entered.
 */
package com.dortedex.net.features.payment.helpers

import com.dortedex.net.R

enum class PaymentType(
    val key: String,
    val text: String,
    val desc: String,
    val icon: Int,
    val isNeedInputPhone: Boolean
) {
    BALANCE("balance", "Pulsa", "", R.drawable.ic_logo_credit, false),
    PAY_RO("melderen", "Bayar di toko (Pay RO)", "Tambahan biaya admin sebesar", R.drawable.ic_logo_pay_ro, false),
    OVO("ovo", "OVO", "", -1, true);
}
