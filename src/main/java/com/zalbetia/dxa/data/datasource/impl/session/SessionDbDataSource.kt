/*
 * Forwards every session read and write straight to the session DAO, with no caching or
 * transformation here; the reads run synchronously, while removal and saving are suspend calls.
 */
package com.zalbetia.dxa.data.datasource.impl.session

import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.data.dao.SessionDao
import com.zalbetia.dxa.data.datasource.SessionDataSource

/** Implementation of [SessionDataSource] for session data on local Database. */
internal class SessionDbDataSource(
    private val sessionDao: SessionDao,
) : SessionDataSource {

  override fun getAll(): List<Session> = sessionDao.getAll()

  override fun getLeadId(): String = sessionDao.getLeadId()

  override suspend fun removeById(sessionId: String) = sessionDao.removeById(sessionId)

  override suspend fun saveSession(session: Session) = sessionDao.saveSession(session)
}
