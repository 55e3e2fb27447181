package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.impl.session.SessionDbDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of the [SessionRepository] interface responsible for handling session operations.
 * Coordinates between memory and database data sources to perform session-related operations.
 *
 * @property coroutineContext The coroutine context for asynchronous operations.
 * @property coroutineScope The coroutine scope for asynchronous operations.
 * @property sessionMemoryDataSource The [SessionMemoryDataSource] data source for session datas storage in memory.
 * @property sessionDbDataSource The [SessionDbDataSource] data source for session datas storage in database.
 */
class SessionRepositoryImpl internal constructor(
    private val coroutineContext: CoroutineContext,
    private val coroutineScope: CoroutineScope,
    private val sessionMemoryDataSource: SessionMemoryDataSource,
    private val sessionDbDataSource: SessionDbDataSource,
) : SessionRepository {

    /**
     * Retrieves all sessions asynchronously from the database.
     *
     * @return A [DxaResult] indicating the success or failure of the operation.
     */
    override suspend fun getAll(): DxaResult<List<Session>> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            // The caller stays suspended until this launched coroutine resumes the continuation,
            // and each branch below resumes it exactly once, since a second resume throws.
            try {
                // An empty database yields Success with an empty list, not Error.
                continuation.resume(DxaResult.Success(sessionDbDataSource.getAll()))
            } catch (error: Exception) {
                // Exceptions are logged and handed back as DxaResult.Error instead of being thrown
                // to the caller.
                DXALogger.default.log("SessionRepositoryImpl -> error on getAll error: $error", logLevel = LogLevel.DEVELOPER)
                continuation.resume(DxaResult.Error(error))
            }
        }
    }


    /**
     * Retrieves the lead id associated with the latest session asynchronously from the database.
     *
     * @return A [DxaResult] containing the lead id or an error.
     */
    override suspend fun getLeadId(): DxaResult<String?> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                // A null lead id is still Success; only a thrown exception becomes Error.
                val leadId = sessionDbDataSource.getLeadId()
                continuation.resume(DxaResult.Success(leadId))
            } catch (error: Exception) {
                DXALogger.default.log("SessionRepositoryImpl -> error on getLeadId error: $error", logLevel = LogLevel.DEVELOPER)
                continuation.resume(DxaResult.Error(error))
            }
        }
    }

    /**
     * Removes a session by its identifier asynchronously from both memory and database.
     *
     * @param [sessionId] The identifier of the session to be removed.
     * @return A [DxaResult] indicating the success or failure of the operation.
     */
    override suspend fun removeById(sessionId: String): DxaResult<Unit> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                // Memory is cleared only when it holds this same session id, so removing another
                // session leaves the cached one intact. Memory goes before the database, so a
                // failed database removal returns Error with memory already cleared.
                if(sessionMemoryDataSource.get().sessionId == sessionId) sessionMemoryDataSource.clean()
                sessionDbDataSource.removeById(sessionId)
                continuation.resume(DxaResult.Success(Unit))
            } catch (error: Exception) {
                DXALogger.default.log("SessionRepositoryImpl -> error on removeById sessionId: $sessionId error: $error", logLevel = LogLevel.DEVELOPER)
                continuation.resume(DxaResult.Error(error))
            }
        }
    }

    /**
     * Saves a session asynchronously in both memory and database.
     *
     * @param session The [Session] to be saved.
     * @return A [DxaResult] indicating the success or failure of the operation.
     */
    override suspend fun saveSession(session: Session): DxaResult<Unit> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                // Memory is written before the database; if the database save throws, the session
                // stays in memory while Error is returned.
                sessionMemoryDataSource.put(session.sessionId, session.leadId, session.platform)
                sessionDbDataSource.saveSession(session)
                continuation.resume(DxaResult.Success(Unit))
            } catch (error: Exception) {
                DXALogger.default.log("SessionRepositoryImpl -> error on saveSession sessionId: ${session.sessionId} error: $error", logLevel = LogLevel.DEVELOPER)
                continuation.resume(DxaResult.Error(error))
            }
        }
    }

}
