package datasource

import app.request.BaseRequest

/** The push amplification's local store: the request identity, its switches and the last sync time. */
interface LocalRepository {
    fun getCredentials(): BaseRequest

    fun isAccountEnabled(): Boolean

    fun isFeatureEnabled(): Boolean

    fun getLastSyncTime(): Long

    fun setLastSyncTime(time: Long)

    fun clearCache()
}
