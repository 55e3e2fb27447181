/*
 * Declares storage of images tied to a screen id. The DAO saves and lists images by screen,
 * deletes them by name, and updates a timestamp for every image of one screen at once.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.entity.Image
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface ImageDao : BaseSqliteDao<Image> {
    suspend fun save(screenId: Long, image: Image)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    suspend fun getByScreenId(screenId: Long): List<Image>
    /**
     * Takes a list of names, so several images can be deleted in one call.
     */
    suspend fun removeAllByName(names: List<String>)
    suspend fun updateLastEndTimeStampByScreenId(screenId: Long, time: Long)
}
