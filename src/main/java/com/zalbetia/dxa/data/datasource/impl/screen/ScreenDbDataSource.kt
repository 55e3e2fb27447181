/*
 * Implements ScreenDataSource by handing every call straight to the injected ScreenDao, with no
 * caching, mapping or error handling, so DAO exceptions reach the caller.
 */
package com.zalbetia.dxa.data.datasource.impl.screen

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.data.dao.ScreenDao
import com.zalbetia.dxa.data.datasource.ScreenDataSource

internal class ScreenDbDataSource(private val screenDaoSqlite: ScreenDao) :
    ScreenDataSource {
    override fun getAllBySessionId(sessionId: String): List<Screen> {
        return screenDaoSqlite.getAllBySessionId(sessionId)
    }

    override fun getById(id: Long): Screen? {
        return screenDaoSqlite.getById(id)
    }

    /**
     * Removal and the two updates suspend and need a coroutine, while the reads and save run
     * synchronously on the caller's thread.
     */
    override suspend fun remove(id: Long) {
        return screenDaoSqlite.remove(id)
    }

    override fun save(screen: Screen) {
        screenDaoSqlite.save(screen)
    }

    override suspend fun updateEndTimeById(id: Long, endTime: Long) {
        return screenDaoSqlite.updateEndTimeById(id, endTime)
    }

    override suspend fun updateJspsfById(id: Long, jspsf: Int?) {
        return screenDaoSqlite.updateJspsfById(id, jspsf)
    }
}
