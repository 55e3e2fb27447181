/*
 * Lists the lock types, each pairing a key string with a display label; labels can differ from
 * keys, as mbanking shows "Mobile Banking".
 */
package com.dortedex.net.features.lockUnlock.utils

enum class LockTypeEnum (
    val key: String,
    val text: String
){
    SMS(
        key = "sms",
        text = "SMS"
    ),
    DATA(
        key = "data",
        text = "DATA"
    ),
    VOICE(
        key = "voice",
        text = "Telepon"
    ),
    MOBILE_BANKING(
        key = "mbanking",
        text = "Mobile Banking"
    ),
    VAS(
        key = "vas",
        text = "layanan pembayaran lainnya"
    )
}
