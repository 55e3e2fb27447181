/*
 * Publishes user-state changes to the observers registered for one SDK instance. These changes are
 * session, identity, unique id and logout. Each onX method logs and builds a key-value payload
 * with buildDataMap. It then wraps the payload in UserStateData with a UserState and an async flag
 * and hands it to notifyObservers. Observers live in a synchronized set shared by addObserver2 and
 * notifyObservers. Iteration locks that set, so adds wait until a notification pass ends. A
 * failing observer is logged and skipped, so the others still run.
 */
package state.notifier

import app.storage.build as buildDataMap
import com.moengage.core.internal.model.SdkInstance
import analytics.entity.UserSessionEntity as SessionInfo
import app.deeplink.toJsonObject
import com.moengage.core.internal.notifier.state.UserState
import java.util.Collections

internal class StateNotifier(private val sdkInstance: SdkInstance) {
    private val tag = "Core_StateNotifier"
    /**
     * Set semantics ignore a second add of the same observer. synchronizedSet guards single calls
     * but not iteration, hence the explicit lock in notifyObservers.
     */
    private val observers = Collections.synchronizedSet(mutableSetOf<StateObserver>())

    fun onSessionChanged2(session: SessionInfo) {
        sdkInstance.logger.log(
            0,
            message = {
                "$tag onSessionChanged() : session - $session"
            },
        )

        val data = buildDataMap {
            put("sessionId", session.sessionId)
            put("startTime", session.startTime)
            // The source is stored only when it converts to a JSON object; otherwise the key is
            // left out of the payload.
            val source = toJsonObject(session.source)
            if (source != null) {
                put("source", source)
            }
        }
        notifyObservers(UserStateData(UserState.SESSION_CHANGED, true, data))
    }

    fun onUserIdentitySet2(identities: Map<String, String>) {
        sdkInstance.logger.log(
            0,
            message = {
                "$tag onUserIdentitySet() : $identities"
            },
        )
        val data = buildDataMap { put("identities", identities) }
        notifyObservers(UserStateData(UserState.USER_IDENTITY_SET, true, data))
    }

    fun onUserIdentityUpdated2(identity: Map<String, String>, previousIdentity: Map<String, String>) {
        sdkInstance.logger.log(
            0,
            message = {
                "$tag onUserIdentityUpdated() : current: $identity, previous:$previousIdentity"
            },
        )
        val data = buildDataMap {
            put("identities", identity)
            put("previousIdentities", previousIdentity)
        }
        notifyObservers(UserStateData(UserState.USER_IDENTITY_UPDATED, true, data))
    }

    fun onUserUniqueIdSet2(uniqueId: String) {
        sdkInstance.logger.log(
            0,
            message = {
                "$tag onUserUniqueIdSet() : $uniqueId"
            },
        )
        val data = buildDataMap { put("uid", uniqueId) }
        notifyObservers(UserStateData(UserState.USER_UNIQUE_ID_SET, true, data))
    }

    fun onLogoutStarted2(isForcedLogout: Boolean) {
        sdkInstance.logger.log(
            0,
            message = {
                "$tag onLogoutStarted() : "
            },
        )
        val data = buildDataMap { put("isForced", isForcedLogout) }
        // Logout start is the only state sent with the async flag false; every other change here
        // passes true.
        notifyObservers(UserStateData(UserState.LOGOUT_STARTED, false, data))
    }

    fun onLogoutCompleted2(isForcedLogout: Boolean) {
        sdkInstance.logger.log(
            0,
            message = {
                "$tag onLogoutCompleted() : "
            },
        )
        val data = buildDataMap {
            put("isForced", isForcedLogout)
        }
        notifyObservers(UserStateData(UserState.LOGOUT_COMPLETED, true, data))
    }

    fun addObserver2(observer: StateObserver) {
        try {
            observers.add(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag addObserver() : "
            }
        }
    }

    private fun notifyObservers(data: UserStateData) {
        sdkInstance.logger.log(0) {
            "$tag notifyObservers() : Notifying observers - $data"
        }
        try {
            // Iterating a synchronizedSet requires holding its own monitor; without it a
            // concurrent addObserver2 could raise ConcurrentModificationException.
            synchronized(observers) {
                observers.forEach {
                    try {
                        // Observers run on the calling thread while the lock is held, so a slow
                        // observer delays the rest and blocks adds.
                        it.onStateChanged(data)
                    } catch (e: Throwable) {
                        sdkInstance.logger.log(1, e) {
                            "$tag () : "
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag notifyObservers() : "
            }
        }
    }
}
