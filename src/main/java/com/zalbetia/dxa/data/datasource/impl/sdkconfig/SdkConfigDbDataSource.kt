/*
 * Reads and writes the stored SDK config through SdkConfigDao, logging any exception through
 * DXALogger's default logger instead of throwing it.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.dao.SdkConfigDao
import com.zalbetia.dxa.data.datasource.SdkConfigDataSource

internal class SdkConfigDbDataSource(private val sdkConfigDaoSqlite: SdkConfigDao) :
    SdkConfigDataSource {

    /**
     * The id and version arguments are ignored; the DAO's config is returned, or null after a
     * failure.
     */
    override suspend fun get(id: Long?,version: Long?): SdkConfig? {
        return try {
            sdkConfigDaoSqlite.get()
        } catch (e: Exception) {
            DXALogger.default?.log("⚙️Error refreshing Sdk config: ${e.message}")
            null
        }
    }

    override suspend fun save(config: SdkConfig): SdkConfig? {
        try {
            sdkConfigDaoSqlite.save(config)
        } catch (e: Exception) {
            DXALogger.default?.log("⚙️Error saving Sdk config: ${e.message}")
        }
        // The given config is returned whether or not the write succeeded.
        return config
    }
}
