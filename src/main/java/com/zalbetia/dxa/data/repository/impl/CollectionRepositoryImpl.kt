package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.CollectionDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation of [CollectionRepository] interface,
 * intended to manage the capture of [DXACollection] objects related to a screen
 *
 * Inject [CoroutineContext] as the context in which the database work is launched
 * Inject [CoroutineScope] in which the database work is launched
 * Inject [CollectionDataSource] for the database access.
 *
 */
class CollectionRepositoryImpl(private val coroutineContext: CoroutineContext,
                           private val coroutineScope: CoroutineScope,
                           private val collectionDbDataSource: CollectionDataSource
) : CollectionRepository {

    /**
     * Returns all collections for a specific screen.
     *
     * @param screenId Screen id.
     * @return List of collections.
     */
    override suspend fun getAllByScreenId(screenId: Long): DxaResult<List<DXACollection>> {
        // The caller stays suspended until the job launched in coroutineScope with
        // coroutineContext resumes it, and each path resumes exactly once. Because
        // suspendCoroutine is not cancellable, cancelling the caller does not cancel the launched
        // database work.
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    continuation.resume(DxaResult.Success(collectionDbDataSource.getCollections(screenId)))
                } catch (exception: Exception) {
                    // Failures are logged at DEVELOPER level and returned as DxaResult.Error
                    // rather than thrown, so callers must check the result type.
                    DXALogger.default.log("CollectionRepositoryImpl -> Error on getting collections for screen $screenId: $exception", logLevel = LogLevel.DEVELOPER)
                    continuation.resume(DxaResult.Error(exception))
                }
            }
        }
    }

    /**
     * Removes a list of collections.
     *
     * @param ids Ids of the collections to be removed.
     * @return Success with true if the collections were removed, Error otherwise.
     */
    override suspend fun removeAllByIds(ids: List<Long>): DxaResult<Boolean> {
        // Same suspend-and-launch pattern as getAllByScreenId; the caller resumes only after the
        // data source call has finished or thrown.
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    collectionDbDataSource.removeCollectionsByIds(ids)
                    // Success always carries true; a failure shows up only as DxaResult.Error,
                    // never as Success(false).
                    continuation.resume(DxaResult.Success(true))
                } catch (exception: Exception) {
                    DXALogger.default.log("CollectionRepositoryImpl -> Error on removing collections by ids $ids: $exception", logLevel = LogLevel.DEVELOPER)
                    continuation.resume(DxaResult.Error(exception))
                }
            }
        }
    }

    /**
     * Saves a collection.
     *
     * @param screenId Screen id.
     * @param dxaCollection A collection.
     * @return Success with true if the collection was saved, Error otherwise.
     */
    override suspend fun save(screenId: Long, dxaCollection: DXACollection): DxaResult<Boolean> {
        // Same pattern; cancelling the caller does not stop the save once it is launched.
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    collectionDbDataSource.addCollection(screenId, dxaCollection)
                    continuation.resume(DxaResult.Success(true))
                } catch (exception: Exception) {
                    DXALogger.default.log("CollectionRepositoryImpl -> Error on saving collection for screen $screenId: $exception", logLevel = LogLevel.DEVELOPER)
                    continuation.resume(DxaResult.Error(exception))
                }
            }
        }
    }

    /**
     * Saves a list of collections.
     *
     * @param screenId Screen id.
     * @param dxaCollections List of collections to be saved.
     * @return Success with true if the collections were saved, Error otherwise.
     */
    override suspend fun saveAll(screenId: Long, dxaCollections: List<DXACollection>): DxaResult<Boolean> {
        // The whole list goes to the data source in one addCollections call, so any exception from
        // it yields a single Error for the batch.
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    collectionDbDataSource.addCollections(screenId, dxaCollections)
                    continuation.resume(DxaResult.Success(true))
                } catch (exception: Exception) {
                    DXALogger.default.log("CollectionRepositoryImpl -> Error on saving collections for screen $screenId: $exception", logLevel = LogLevel.DEVELOPER)
                    continuation.resume(DxaResult.Error(exception))
                }
            }
        }
    }

}
