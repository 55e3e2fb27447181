// Stand-in for the marketing SDK geofence module's local repository contract (not served): the stored
// state the bundled GeofenceRepository passes on.
package geofencelocal

import app.geofence.model.GeoKey
import com.moengage.core.internal.model.network.BaseRequest

interface LocalGeofenceRepository {
    fun getStoredIdentifiers(): List<GeoKey>
    fun storeIdentifiers(identifiers: List<GeoKey>)
    fun isModuleEnabled(): Boolean
    fun isSdkEnabled(): Boolean
    fun getLastSyncTime(): Long
    fun setLastSyncTime(lastSyncTime: Long)
    fun isGeofenceSyncEnabled(): Boolean
    fun setGeofenceSyncEnabled(isGeofenceSyncEnabled: Boolean)
    fun getUniqueId(): String
    fun clearData()
    fun getAccount(): BaseRequest
}
