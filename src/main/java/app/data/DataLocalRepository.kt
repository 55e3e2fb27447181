/*
 * Contract for reading and saving feature-usage info and its usage metadata sync version.
 */
package app.data

internal interface DataLocalRepository {

    fun getFeatureUsageInfo(): Map<String, String>

    fun getUsageMetaDataSyncVersion(): Int

    fun saveFeatureUsageInfo(usageInfo: Map<String, String>)

    fun storeUsageMetaDataSyncVersion(version: Int)
}
