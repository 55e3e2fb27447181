package com.dortedex.net.utils

import java.text.NumberFormat
import java.util.Locale

/** Formats the prices on the older sureprize cards. */
object IconResolver {
    /** The amount in the currency of [language]'s country, without cents: 10000.0 in "id" gives "Rp10.000". */
    fun formatCurrency(amount: Double, language: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale(language, language.uppercase(Locale.ROOT)))
        format.maximumFractionDigits = 0
        return format.format(amount)
    }
}
