package com.dortedex.net.features.payment.helpers

/** A package volume with and without its unit: "10 GB" and "10". A bare number counts in GB. */
object BalanceRefundFactory {
    private val BYTE_UNIT = Regex("\\s*([KMGT]?B)\\s*$", RegexOption.IGNORE_CASE)

    fun hasByteExtension(volume: String): Boolean = BYTE_UNIT.containsMatchIn(volume)

    fun addingByteExtension(volume: String): String = if (hasByteExtension(volume)) volume else "$volume GB"

    fun removeByteExtension(volume: String): String? = BYTE_UNIT.find(volume)?.let { volume.removeRange(it.range) }
}
