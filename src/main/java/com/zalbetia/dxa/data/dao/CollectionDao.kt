/*
 * Declares storage of collections grouped under a screen id. Adding and reading are keyed by
 * screen, while removal goes by the collections' own ids. All of these are suspend functions, and
 * reading declares the decryption exceptions of the base contract.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.entity.DXACollection
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface CollectionDao: BaseSqliteDao<DXACollection> {
    suspend fun addCollection(screenId: Long, collection: DXACollection)
    suspend fun addCollections(screenId: Long, collections: List<DXACollection>)
    /**
     * Removal goes by collection ids, not by screen, so callers need the ids of the rows they want
     * gone.
     */
    suspend fun removeCollectionsByIds(ids: List<Long>)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    suspend fun getCollections(screenId: Long): List<DXACollection>
}
