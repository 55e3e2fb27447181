/*
 * Declares storage of screens, read back by session id or by their own id. Save and both reads are
 * plain functions, so coroutine callers cannot suspend on them. Removal and the field updates are
 * suspend functions that target a single screen id.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.internal.models.Screen
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface ScreenDao : BaseSqliteDao<Screen> {
    fun save(screen: Screen)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun getAllBySessionId(sessionId: String): List<Screen>

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * A nullable return lets an id with no stored screen come back as null instead of throwing.
     */
    fun getById(id: Long): Screen?
    suspend fun remove(screenId: Long)
    suspend fun updateEndTimeById(screenId: Long, time: Long)
    /**
     * The jspsf value is an Int?, so a null can be passed in for it.
     */
    suspend fun updateJspsfById(screenId: Long, jspsf: Int?)
}
