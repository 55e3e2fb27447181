package app.data

import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import app.core.db.StorageDependencies
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * `DataLocalRepositoryImpl` is an implementation of the [DataLocalRepository] interface.
 * It stores and retrieves feature usage information and the usage metadata sync version.
 * @param context The application context.
 * @param dataAccessor An object responsible for accessing storage dependencies.
 * @param sdkInstance The SDK instance configuration.
 */
internal class DataLocalRepositoryImpl(
    context: Context,
    private val dataAccessor: StorageDependencies,
    private val sdkInstance: SdkInstance
) : DataLocalRepository {

    /**
     * The same preference keys are read and written below, so renaming one orphans the values
     * already stored under it.
     */
    private val logTag = "Core_DataLocalRepositoryImpl"

    /**
     * Retrieves feature usage information from local storage.
     * @return A map containing feature usage information, or an empty map if nothing is stored or it can't be read.
     */
    override fun getFeatureUsageInfo(): Map<String, String> {
        sdkInstance.logger.log {
            "$logTag getFeatureUsageInfo(): "
        }
        // A missing key and an unreadable or corrupt JSON string both give an empty map, so
        // callers cannot tell "never saved" from "lost".
        return try {
            dataAccessor.preference.getString("core_feature_usage", null)?.let {
                // Values are stored as a JSON object of strings, e.g. {"a":"1"} for mapOf("a" to
                // "1").
                Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), it)
            } ?: mapOf()
        } catch (ignore: Throwable) {
            mapOf()
        }
    }

    /**
     * Retrieves the synchronization version for usage metadata from local storage.
     * @return The synchronization version as an integer, or -1 if none is stored.
     */
    override fun getUsageMetaDataSyncVersion(): Int {
        sdkInstance.logger.log {
            "$logTag getUsageMetaDataSyncVersion(): "
        }
        // -1 means no version has been stored yet.
        return dataAccessor.preference.getInt("core_usage_meta_data_sync_version", -1)
    }

    /**
     * Saves feature usage information to local storage.
     * @param usageInfo A map of feature usage information.
     */
    override fun saveFeatureUsageInfo(usageInfo: Map<String, String>) {
        // If encoding or writing fails, the failure is only logged and the previously stored
        // string stays as it was.
        try {
            sdkInstance.logger.log {
                "$logTag saveFeatureUsageInfo(): "
            }
            val usageInfoString = Json.encodeToString(
                MapSerializer(String.serializer(), String.serializer()),
                usageInfo
            )
            dataAccessor.preference.putString("core_feature_usage", usageInfoString)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag saveFeatureUsageInfo(): "
            }
        }
    }

    /**
     * Stores the synchronization version for usage metadata in local storage.
     * @param version The synchronization version as an integer.
     */
    override fun storeUsageMetaDataSyncVersion(version: Int) {
        sdkInstance.logger.log {
            "$logTag storeUsageMetaDataSyncVersion(): $version"
        }
        dataAccessor.preference.putInt("core_usage_meta_data_sync_version", version)
    }
}
