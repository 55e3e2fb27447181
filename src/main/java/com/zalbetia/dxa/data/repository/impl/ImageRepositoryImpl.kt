/*
 * Exposes screen images through ImageRepository by delegating each operation to an ImageDataSource
 * and wrapping its outcome in a DxaResult. Each method follows the same path: suspendCoroutine
 * pauses the caller, a coroutine is launched on the injected scope with the injected context, one
 * data-source call runs there, and the continuation is resumed with Success or Error. The class
 * holds no state of its own beyond these three injected dependencies.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.ImageDataSource
import com.zalbetia.dxa.data.repository.ImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ImageRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val coroutineContext: CoroutineContext,
    private val imageDataSource: ImageDataSource
) : ImageRepository {

    // Each call runs on the given scope and context; the caller suspends until the result is delivered.
    override suspend fun addToScreenId(screenId: Long, image: Image): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                // Catching Exception turns any failure thrown by the data source into
                // DxaResult.Error instead of letting it escape into the launched coroutine, so the
                // suspended caller is resumed on failure as well as on success.
                try {
                    imageDataSource.addImageToScreenById(screenId, image)
                    continuation.resume(DxaResult.Success(Unit))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }
    }

    override suspend fun getByScreenId(screenId: Long): DxaResult<List<Image>> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    // The list from the data source is passed to Success as returned, with no
                    // filtering or copying here.
                    val imageList = imageDataSource.getScreenImagesById(screenId)
                    continuation.resume(DxaResult.Success(imageList))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }
    }

    override suspend fun removeAllByName(imageNames: List<String>): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    // The whole name list goes to the data source in one call rather than one call
                    // per name.
                    imageDataSource.removeImagesByName(imageNames)
                    continuation.resume(DxaResult.Success(Unit))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }
    }

    override suspend fun updateLastScreenImageEndTimeStamp(screenId: Long, endTimestamp: Long): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    imageDataSource.updateLastImageEndTimeStamp(screenId, endTimestamp)
                    continuation.resume(DxaResult.Success(Unit))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }
    }
}
