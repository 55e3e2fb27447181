/*
 * Keeps the effective SDK configuration by combining a user config held in memory with a server
 * config that is fetched remotely and persisted to a database. refreshSdkConfig fetches and saves
 * the server config, while saveUserSdkConfig stores the user config and reuses the last persisted
 * server config. Both then merge the two and cache the result, which getCurrentSdkConfig returns
 * without further I/O. Until the first merge runs, callers get a default SdkConfig.
 */
package com.zalbetia.dxa.data.repository.impl

import android.graphics.Color
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigDbDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigRemoteDataSource
import com.zalbetia.dxa.data.repository.SdkConfigRepository

class SdkConfigRepositoryImpl internal constructor(
    private val sdkConfigMemoryDataSource: SdkConfigMemoryDataSource,
    private val sdkConfigDbDataSource: SdkConfigDbDataSource,
    private val sdkConfigRemoteDataSource: SdkConfigRemoteDataSource
): SdkConfigRepository {

    /**
     * Cache of the last merge result; only mergeUserConfigAndServerConfig replaces it.
     */
    private var _lastReadConfig: SdkConfig = SdkConfig()
    override fun getCurrentSdkConfig(): SdkConfig = _lastReadConfig

    override suspend fun getUserSdkConfig(): SdkConfig = sdkConfigMemoryDataSource.get()

    override suspend fun refreshSdkConfig(accountId: Long, propertyId: Long): SdkConfig {

        // A null remote result skips saving and merging, so the previous cached config is returned
        // unchanged.
        val sdkConfig = sdkConfigRemoteDataSource.get(accountId, propertyId)
            ?: return getCurrentSdkConfig()

        sdkConfigDbDataSource.save(sdkConfig)

        mergeUserConfigAndServerConfig(sdkConfig)

        return getCurrentSdkConfig()

    }

    override suspend fun saveUserSdkConfig(config: SdkConfig) {

        sdkConfigMemoryDataSource.save(config)

        // If nothing has been persisted yet, a default SdkConfig stands in as the server side of
        // the merge.
        val remoteConfig: SdkConfig = sdkConfigDbDataSource.get() ?: SdkConfig()

        mergeUserConfigAndServerConfig(remoteConfig)

    }

    private suspend fun mergeUserConfigAndServerConfig(remoteConfig: SdkConfig) {

        val userConfig: SdkConfig = sdkConfigMemoryDataSource.get()

        val logger = DXALogger.default
        logger.log("⚙️Merging Sdk configs")

        val maskingColor: Int?
        val vsImageQuality: ImageQualityLevel?

        // The server values take precedence only when the server config asks for it
        if (remoteConfig.mscOverrideUserConfigs) {
            logger.log("⚙️overriding user config.")
            // Each value falls back through the chain: if the server color is null and the user
            // color is set, the user color wins even while overriding, and gray is used only when
            // both are null.
            maskingColor = remoteConfig.mMaskingColor ?: userConfig.mMaskingColor ?: Color.parseColor("#808080")
            vsImageQuality = remoteConfig.vsImageQuality ?: userConfig.vsImageQuality ?: ImageQualityLevel.Average
        } else {
            logger.log("⚙️keeping user config over.")
            maskingColor = userConfig.mMaskingColor ?: remoteConfig.mMaskingColor ?: Color.parseColor("#808080")
            vsImageQuality = userConfig.vsImageQuality ?: remoteConfig.vsImageQuality ?: ImageQualityLevel.Average
        }

        // The server config is the base, but the identity, consent, logging and capture fields
        // below always come from the user config, whatever the override flag says.
        val result : SdkConfig = remoteConfig.copy(
            mMaskingColor = maskingColor,
            vsImageQuality = vsImageQuality
        ).copy(
            accountId = userConfig.accountId,
            propertyId = userConfig.propertyId,
            enhancedLogsEnabled = userConfig.enhancedLogsEnabled,
            userConsents = userConfig.userConsents,
            crashReporterEnabled = userConfig.crashReporterEnabled,
            networkAnalyticsEnabled = userConfig.networkAnalyticsEnabled,
            shouldCaptureQueryParams = userConfig.shouldCaptureQueryParams
        )

        _lastReadConfig = result

    }

}
