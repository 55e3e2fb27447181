/*
 * Keeps one in-memory Session that callers read whole or update field by field, each update
 * replacing the stored object with a modified copy; clean restores a default Session.
 */
package com.zalbetia.dxa.data.datasource.impl.session

import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.Session

import java.util.concurrent.atomic.AtomicReference

/** Holds the current session data in local memory. */
internal class SessionMemoryDataSource {

  private val session = AtomicReference(Session())

  fun clean() = session.set(Session())

  fun get(): Session = session.get()

  /**
   * Omitted arguments default to the stored session's current values, so put(leadId = x) changes
   * only leadId.
   */
  fun put(
    sessionId: String = session.get().sessionId,
    leadId: String = session.get().leadId,
    platform: Multiplatform = session.get().platform,
    connectivityType: ConnectivityType = session.get().connectivityType,
    manualTrackingEnabled: Boolean = session.get().manualTrackingEnabled,
  ) {
    val updatedSession = get().copy(
      sessionId = sessionId,
      leadId = leadId,
      platform = platform,
      connectivityType = connectivityType,
      manualTrackingEnabled = manualTrackingEnabled,
    )
    session.set(updatedSession)
  }
}
