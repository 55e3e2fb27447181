/*
 * Shared helpers for decoding filter JSON leniently, where unknown keys are ignored and absent
 * nullable fields become null, and for optional case folding before string comparison.
 */
package com.moengage.condition.evaluator.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal fun <T> decodeJsonElement(serializer: KSerializer<T>, value: JsonElement): T {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }
    return json.decodeFromJsonElement(serializer, value)
}

internal fun normalizeCase(value: String, isCaseSensitive: Boolean): String {
    return if (isCaseSensitive) value else value.lowercase()
}

/**
 * The extension compiles to the same JVM signature as the top-level function, so it needs its own
 * JVM name.
 */
@JvmName("normalizeCaseOf")
internal fun String.normalizeCase(caseSensitive: Boolean): String = normalizeCase(this, caseSensitive)
