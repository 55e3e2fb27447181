/*
 * Uploads screens left over from sessions other than the current one and deletes what was sent.
 * uploadPreviousSessions lists the stored sessions except the in-memory current one. uploadSession
 * sends each of those sessions' screens through the batch orchestrator, and uploadScreen removes a
 * screen from storage only after its batch succeeds. A session is deleted only when a fresh query
 * finds none of its screens left, so skipped or failed screens keep their session stored.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.ScreenRepository
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlin.coroutines.cancellation.CancellationException

internal class UploadPreviousSessions(
    private val sessionDataSource: SessionMemoryDataSource,
    private val batchOrchestrator: BatchOrchestrator,
    private val sessionRepository: SessionRepository,
    private val screenRepository: ScreenRepository,
) {
    private suspend fun cleanPreviousSession(session: Session) {
        DXALogger.default.log("⬅️ UploadPreviousSessions ->      cleaning previous session ${session.sessionId}...")
        sessionRepository.removeById(session.sessionId)
    }

    private suspend fun uploadScreen(screen: Screen, session: Session) {
        // The batch time is the current wall-clock time in milliseconds, taken at upload rather
        // than read from the screen.
        val timeSinceUnixBoot = System.currentTimeMillis()

        val isCardOrScreen = screen.type == ScreenType.ACTIVITY
        val isParent = !screen.children.isEmpty() || screen.wasParent
        // An ACTIVITY screen that has or had children is neither sent nor removed. For example, an
        // activity with one child stays stored, which also keeps its session from being cleaned.
        if (isCardOrScreen && isParent) {
            DXALogger.default.log("⬅️ UploadPreviousSessions ->            skipping screen ${screen.id}-${screen.name}...")
            return
        }

        val success = batchOrchestrator.sendBatch(
            screen = screen,
            currentSession = session,
            time = timeSinceUnixBoot,
        )

        if (success) {
            DXALogger.default.log("⬅️ UploadPreviousSessions ->            uploaded successfully")
            // Only a successful upload deletes the screen; a failed one remains stored.
            screenRepository.removeById(screen.id)
        } else {
            DXALogger.default.log("⬅️ UploadPreviousSessions ->            failed to upload")
        }
    }

    private suspend fun uploadSession(session: Session) {
        // A null result skips uploading, and the check below also treats null as not empty, so the
        // session is kept.
        screenRepository.getAllBySessionId(session.sessionId).data?.let { screens ->
            screens.forEach {
                DXALogger.default.log("⬅️ UploadPreviousSessions ->      uploading screen ${it.id}-${it.name}...")
                uploadScreen(it, session)
            }
        }
        // The session record is removed only once no stored screens remain for it.
        if (screenRepository.getAllBySessionId(session.sessionId).data?.isEmpty() == true) {
            cleanPreviousSession(session)
        }
    }

    suspend fun uploadPreviousSessions() {
        // Any exception other than cancellation stops the remaining sessions and is only logged, never rethrown.
        try {
            val currentSid = sessionDataSource.get().sessionId
            // The current session is excluded by comparing ids. A null list from the repository
            // becomes an empty list, so nothing is uploaded.
            val previousSessions = sessionRepository.getAll().data?.filter {
                it.sessionId != currentSid
            } ?: listOf()

            DXALogger.default.log(
                "⬅️ UploadPreviousSessions -> uploading previous sessions... " +
                    "currentSID: $currentSid | pending SIDs: ${previousSessions.map { session -> session.sessionId }}",
            )
            previousSessions.forEach { session ->
                DXALogger.default.log("⬅️ UploadPreviousSessions ->  uploading session ${session.sessionId}--${session.leadId}...")
                uploadSession(session)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates to the
            // caller.
            throw e
        } catch (e: Exception) {
            DXALogger.default.log("⬅️ UploadPreviousSessions -> failed to upload previous sessions: ${e.message}")
        }
    }
}
