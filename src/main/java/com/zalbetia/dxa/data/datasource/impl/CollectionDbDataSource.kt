/*
 * Adapts CollectionDao to the CollectionDataSource interface by passing each call straight through
 * with the same screen id, collections or ids. It adds no logic or error handling of its own.
 */
package com.zalbetia.dxa.data.datasource.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.data.dao.CollectionDao
import com.zalbetia.dxa.data.datasource.CollectionDataSource

internal class CollectionDbDataSource(private val collectionDao: CollectionDao) :
    CollectionDataSource {
    override suspend fun addCollection(
        screenId: Long,
        collection: DXACollection
    ) {
        collectionDao.addCollection(screenId, collection)

    }

    override suspend fun addCollections(
        screenId: Long,
        collections: List<DXACollection>
    ) {
        // Hands the whole list to the DAO in one call rather than looping over addCollection.
        collectionDao.addCollections(screenId, collections)
    }

    override suspend fun getCollections(screenId: Long): List<DXACollection> {
        return collectionDao.getCollections(screenId)
    }

    override suspend fun removeCollectionsByIds(ids: List<Long>) {
        collectionDao.removeCollectionsByIds(ids)
    }

}
