package com.zalbetia.dxa.common.internal.logic

import java.util.UUID

/**
 * Each call returns a new random value that is always 34 characters long.
 */
internal object GloballyUniqueId {
    // 32 upper-case hex characters of a random UUID followed by its first two characters
    fun get(): String = UUID.randomUUID().toString().replace("-", "").uppercase().let { uuid ->
        val substring = uuid.substring(0, 2)
        val twoCharactersSuffix = substring
        uuid + twoCharactersSuffix
    }
}
