/*
 * Stores the push amplification's last sync time in a preferences file of its own for each SDK
 * instance, and reads the request identity and feature switches straight from the instance's
 * config.
 */
package datasource

import android.content.Context
import app.model.NetworkDataEncryptionKey
import app.request.BaseRequest
import app.request.PlatformInfo
import com.moengage.core.internal.model.SdkInstance
import core.ContextUtils

/** Keeps the push amplification's last sync time in the instance's preferences. */
internal class RemoteDataSource(
    private val context: Context,
    private val platformInfo: PlatformInfo,
    private val sdkInstance: SdkInstance
) : LocalRepository {

    /**
     * The instance id in the file name keeps the sync time of each SDK instance separate.
     */
    private val preferences = context.getSharedPreferences(
        "pelrotro_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE
    )

    /**
     * A missing unique id becomes an empty string rather than null.
     */
    override fun getCredentials() = BaseRequest(
        ContextUtils.getUniqueId(context, sdkInstance) ?: "",
        0,
        platformInfo,
        NetworkDataEncryptionKey.getEmpty()
    )

    override fun isAccountEnabled() = sdkInstance.config.isAccountEnabled

    override fun isFeatureEnabled() = sdkInstance.config.moduleConfig.isPelroTroEnabled

    /**
     * Returns 0 when no sync has ever been stored or after clearCache.
     */
    override fun getLastSyncTime() = preferences.getLong("last_sync_time", 0)

    /**
     * apply() writes in the background.
     */
    override fun setLastSyncTime(time: Long) = preferences.edit().putLong("last_sync_time", time).apply()

    /**
     * Removes only the sync time; no other key is touched.
     */
    override fun clearCache() = preferences.edit().remove("last_sync_time").apply()
}
