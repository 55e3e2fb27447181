/*
 * Caches a lead id from the session repository: getOrCreate refreshes the cache, and get returns
 * the last cached value, which is empty until getOrCreate has run.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.internal.logic.GloballyUniqueId
import com.zalbetia.dxa.data.repository.SessionRepository

internal class LocalLeadId(private val sessionRepository: SessionRepository) {
    private var leadId = ""

    fun get(): String {
        return leadId
    }

    suspend fun getOrCreate(): String {
        val storedLeadId = sessionRepository.getLeadId().data
        // A stored empty string yields a fresh unique id, which is not written back here. A null
        // result yields an empty string.
        leadId = when {
            storedLeadId == "" -> GloballyUniqueId.get()
            storedLeadId == null -> ""
            else -> storedLeadId
        }

        return leadId
    }
}
