/*
 * Declares storage for a single SDK configuration. get takes no key and returns null when nothing
 * has been saved. save is a suspend function, while get is a plain call that declares the
 * decryption exceptions.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.internal.models.SdkConfig
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface SdkConfigDao : BaseSqliteDao<SdkConfig> {
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun get(): SdkConfig?
    suspend fun save(sdkConfig: SdkConfig)
}
