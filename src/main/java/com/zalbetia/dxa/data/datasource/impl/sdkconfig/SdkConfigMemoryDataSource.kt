/*
 * Holds the current SDK config in one field, starting from a default SdkConfig, so get never
 * returns null.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.SdkConfigDataSource

internal class SdkConfigMemoryDataSource : SdkConfigDataSource {
    private var _currentSdkConfig = SdkConfig()

    /**
     * The id and version arguments are ignored.
     */
    override suspend fun get(id: Long?,version: Long?): SdkConfig {
        return _currentSdkConfig
    }

    override suspend fun save(config: SdkConfig): SdkConfig? {
        DXALogger.default?.log("⚙️saving user sdk config -> $config")
        // Save replaces the whole config rather than merging it.
        _currentSdkConfig = config
        return config
    }
}
