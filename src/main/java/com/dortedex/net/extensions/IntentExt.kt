package com.dortedex.net.extensions

import android.content.Intent
import android.os.Bundle

/** The value stored under [key] if it is a [type]; null when it is missing or of another type. */
fun <T> Bundle.getParcelableCompat(key: String, type: Class<T>): T? {
    @Suppress("DEPRECATION")
    val value = get(key)
    return if (type.isInstance(value)) type.cast(value) else null
}

/**
 * The extra stored under [key] if it is a [type] (parcelable or serializable); null otherwise.
 * (Intent's own getExtra(String, Object) would shadow an extension of that name.)
 */
fun <T> Intent.getParcelableExtraCompat(key: String, type: Class<T>): T? = extras?.getParcelableCompat(key, type)

fun <T> Intent.getExtraCompat(key: String, type: Class<T>): T? = extras?.getParcelableCompat(key, type)

fun <T> Bundle.getExtraCompat(key: String, type: Class<T>): T? = getParcelableCompat(key, type)

fun <T> Intent.getTypedExtra(key: String, type: Class<T>): T? = extras?.getParcelableCompat(key, type)

@JvmName("getExtraOf")
fun <T> getExtra(intent: Intent?, key: String, type: Class<T>): T? = intent?.extras?.getParcelableCompat(key, type)

object IntentExtensions {
    fun <T> getExtra(intent: Intent?, key: String, type: Class<T>): T? = intent?.extras?.getParcelableCompat(key, type)
}
