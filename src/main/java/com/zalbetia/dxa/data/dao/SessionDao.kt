/*
 * Declares the session storage operations layered on top of the shared SQLite DAO contract for
 * Session records.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.internal.models.Session

internal interface SessionDao : BaseSqliteDao<Session> {
    suspend fun removeById(id: String)
    suspend fun saveSession(session: Session)
    fun getLeadId(): String
    fun getAll(): List<Session>
}
