/*
 * Records the lead id and session id of a newly created session, saves the session in the
 * background, and tracks whether each id should be emitted. The create method writes both ids into
 * string state flows. The two subscribe methods watch those flows and set the matching boolean
 * emit flag to true whenever a non-empty id appears. Both flags are updated through
 * compare-and-set retry loops.
 */
package com.zalbetia.dxa.core.session

import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.data.repository.SessionRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class CreateSession(
    private val sdkSession: CoroutineScope,
    private val coreSdk: DXASdkCore,
    private val localLeadId: LocalLeadId,
    internal val sessionRepository: SessionRepository
) {

    private val emitLeadIdStateFlow = MutableStateFlow(false)
    private val emitSessionIdStateFlow = MutableStateFlow(false)
    private val leadIdStateFlow = MutableStateFlow("")
    private val sessionIdStateFlow = MutableStateFlow("")
    private val leadIdFlow = leadIdStateFlow.asStateFlow()
    private val sessionIdFlow = sessionIdStateFlow.asStateFlow()

    suspend fun create(
        customer: Customer,
        multiplatform: Multiplatform,
        leadId: String? = null
    ) {
        // When no lead id is passed, the locally stored one is fetched or created.
        val sessionLeadId = leadId ?: localLeadId.getOrCreate()
        val sessionId = customer.sessionId

        // The ids are set before the save is launched, so leadId and sessionId return the new
        // values as soon as create returns, even if saving has not finished.
        leadIdStateFlow.value = sessionLeadId
        sessionIdStateFlow.value = sessionId

        val session = Session(
            sessionId,
            sessionLeadId,
            Date(),
            multiplatform
        )

        // The save runs as a separate coroutine, so create does not wait for it to complete.
        sdkSession.launch(coreSdk.dispatchers.io) {
            sessionRepository.saveSession(session)
        }
    }

    val leadId: String
        get() = leadIdFlow.value
    val sessionId: String
        get() = sessionIdFlow.value

    /**
     * Replaces the flag atomically with the result of block. If another thread changes the flag
     * between the read and compareAndSet, block runs again on the fresh value, so it may run more
     * than once.
     */
    fun shouldEmitLeadId(block: (Boolean) -> Boolean) {
        while (true) {
            val prevValue = emitLeadIdStateFlow.value
            val nextValue = block(prevValue)

            if (emitLeadIdStateFlow.compareAndSet(prevValue, nextValue)) {
                return
            }
        }
    }

    fun shouldEmitSessionId(block: (Boolean) -> Boolean) {
        while (true) {
            val prevValue = emitSessionIdStateFlow.value
            val nextValue = block(prevValue)

            if (emitSessionIdStateFlow.compareAndSet(prevValue, nextValue)) {
                return
            }
        }
    }

    fun subscribeToLeadIdUpdates() {
        // Each call starts a new collector. Empty values, such as the initial "", leave the flag
        // unchanged, so this path only ever sets it to true.
        sdkSession.launch(coreSdk.dispatchers.background) {
            leadIdFlow
                .onEach {
                    if (it.isNotEmpty()) {
                        shouldEmitLeadId { true }
                    }
                }.launchIn(this)
        }
    }

    fun subscribeToSessionIdUpdates() {
        sdkSession.launch(coreSdk.dispatchers.background) {
            sessionIdFlow
                .onEach {
                    if (it.isNotEmpty()) {
                        shouldEmitSessionId { true }
                    }
                }.launchIn(this)
        }
    }
}
