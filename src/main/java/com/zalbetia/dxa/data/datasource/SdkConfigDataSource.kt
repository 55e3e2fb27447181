/*
 * Declares suspending save and lookup of an SdkConfig, both possibly returning null.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.common.internal.models.SdkConfig

internal interface SdkConfigDataSource {
    suspend fun save(config: SdkConfig): SdkConfig?
    suspend fun get(id: Long? = null, timestamp: Long? = null): SdkConfig?
}
