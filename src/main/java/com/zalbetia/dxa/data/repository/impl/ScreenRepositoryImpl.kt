/*
 * Runs each screen storage call from ScreenDataSource inside a coroutine launched on the injected
 * scope and context, and turns its outcome into a DxaResult. Each suspend method parks its caller
 * with suspendCoroutine, launches the data source call, and resumes the caller once: with Success
 * carrying the call's value, or with Error carrying the exception after logging it at developer
 * level. No exception thrown by the data source reaches the caller, so callers branch on the
 * result type instead of catching.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.ScreenDataSource
import com.zalbetia.dxa.data.repository.ScreenRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * coroutineContext is passed to every launch, so it decides where the data source runs, while
 * coroutineScope owns the launched jobs and their lifetime.
 */
class ScreenRepositoryImpl(
    private val coroutineContext: CoroutineContext,
    private val coroutineScope: CoroutineScope,
    private val screenDbDataSource: ScreenDataSource
) : ScreenRepository {

    /**
     * The caller resumes only when the launched job finishes; a save that throws yields
     * DxaResult.Error holding that exception rather than a throw at the call site.
     */
    override suspend fun save(screen: Screen): DxaResult<Unit> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                screenDbDataSource.save(screen)
                continuation.resume(DxaResult.Success(Unit))
            } catch (exception: Exception) {
                // Logging happens before resuming, so the failure is recorded even if the caller
                // ignores the Error.
                DXALogger.default.log(
                    "ScreenRepositoryImpl -> error on save screen: $screen error: $exception",
                    logLevel = LogLevel.DEVELOPER
                )
                continuation.resume(DxaResult.Error(exception))
            }
        }
    }

    override suspend fun removeById(screenId: Long): DxaResult<Unit> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                screenDbDataSource.remove(screenId)
                continuation.resume(DxaResult.Success(Unit))
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "ScreenRepositoryImpl -> error on removeById screenId: $screenId error: $exception",
                    logLevel = LogLevel.DEVELOPER
                )
                continuation.resume(DxaResult.Error(exception))
            }
        }
    }

    /**
     * Success wraps the data source's return value unchanged; this layer adds no check for a
     * missing screen.
     */
    override suspend fun getById(screenId: Long): DxaResult<Screen> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                val screen = screenDbDataSource.getById(screenId)
                continuation.resume(DxaResult.Success(screen))
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "ScreenRepositoryImpl -> error on getById screenId: $screenId error: $exception",
                    logLevel = LogLevel.DEVELOPER
                )
                continuation.resume(DxaResult.Error(exception))
            }
        }
    }

    /**
     * An empty list from the data source is still Success, so callers must check the list, not the
     * result type, to find sessions with no screens.
     */
    override suspend fun getAllBySessionId(sessionId: String): DxaResult<List<Screen>> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                val screen = screenDbDataSource.getAllBySessionId(sessionId)
                continuation.resume(DxaResult.Success(screen))
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "ScreenRepositoryImpl -> error on getAllBySessionId sessionId: $sessionId error: $exception",
                    logLevel = LogLevel.DEVELOPER
                )
                continuation.resume(DxaResult.Error(exception))
            }
        }
    }

    /**
     * endTime is forwarded unchanged; this layer does no range or ordering check against the
     * screen's other times.
     */
    override suspend fun updateEndTimeById(
        screenId: Long,
        endTime: Long
    ): DxaResult<Unit> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                screenDbDataSource.updateEndTimeById(screenId, endTime)
                continuation.resume(DxaResult.Success(Unit))
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "ScreenRepositoryImpl -> error on updateEndTimeById screenId: $screenId error: $exception",
                    logLevel = LogLevel.DEVELOPER
                )
                continuation.resume(DxaResult.Error(exception))
            }
        }
    }

    /**
     * A null jspsf is passed to the data source as is, so clearing the value follows the same
     * Success or Error path as setting it.
     */
    override suspend fun updateJspsfById(screenId: Long, jspsf: Int?): DxaResult<Unit> = suspendCoroutine { continuation ->
        coroutineScope.launch(coroutineContext) {
            try {
                screenDbDataSource.updateJspsfById(screenId, jspsf)
                continuation.resume(DxaResult.Success(Unit))
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "ScreenRepositoryImpl -> error on updateJspsfById screenId: $screenId error: $exception",
                    logLevel = LogLevel.DEVELOPER
                )
                continuation.resume(DxaResult.Error(exception))
            }
        }
    }
}
