/*
 * Four level states and a lenient lookup from text.
 */
package com.dortedex.net.features.lordenix.general.enums

enum class LevelStatus {
    PASSED, CURRENT, LOCKED, UNKNOWN;

    companion object {
        /**
         * Matches names without regard to case. Null or unmatched text gives UNKNOWN, so "current"
         * gives CURRENT and "gold" gives UNKNOWN.
         */
        fun from(value: String?): LevelStatus = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
