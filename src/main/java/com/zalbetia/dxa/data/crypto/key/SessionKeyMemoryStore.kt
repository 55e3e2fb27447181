/*
 * Derives a per-session key by concatenating fixed slices of four ids and hashing them with
 * toMD5Hash. It remembers the last result, so repeated calls for the same session skip the work.
 */
package com.zalbetia.dxa.data.crypto.key

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.toMD5Hash
import com.zalbetia.dxa.common.log.DXALogger

/**
 * Session key memory store.
 */

class SessionKeyMemoryStore() {

    private var lastKey: String? = null
    private var lastSessionId: String? = null

    /**
     * Clamps the end to the string length and returns empty when the start lies past it; for
     * 5..13, "abc" gives "" and "abcdefg" gives "fg".
     */
    private fun safeSubstring(str: String, startIndex: Int, endIndex: Int): String {
        val end = minOf(str.length, endIndex)
        return if (startIndex > end) "" else str.substring(startIndex, end)
    }

    fun get(sessionId: String, leadId: String, accountId: String, propertyId: String): String {
        // The cache is keyed on sessionId alone, so changed other ids with the same session still
        // return the earlier key.
        if (lastSessionId == sessionId && lastKey != null) {
            return lastKey!!
        }
        val hash = (safeSubstring(sessionId, 0, 8) + safeSubstring(leadId, 5, 13)
                + safeSubstring(accountId, 1, 4) + safeSubstring(propertyId, 2, 6)).toMD5Hash()

        lastKey = hash
        lastSessionId = sessionId
        DXALogger.default.log("SessionKeyMemoryStore::generateKeyForSession" + "sessionId " + sessionId + " leadId " + leadId + " accountId " + accountId + " propertyId " + propertyId, logLevel = LogLevel.DEVELOPER)
        return hash
    }
}
