/*
 * Deletes what a finished batch left behind, both in stored records and on disk. clean removes the
 * batch's image and collection records, image files, zip and folder. Only for a screen's last
 * batch does it also drop the screen's record and in-memory state, unlink it from its parent, and
 * delete the parent's record once the parent has no children left. cleanTmpData removes only the
 * zip and folder and leaves every record in place.
 */
package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.core.utils.file.FileHelper
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import com.zalbetia.dxa.data.repository.ScreenRepository

internal class BatchDataCleaner(
    private val fileHelper: FileHelper,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenIndexDataSource: ScreenIndexesStore,
    private val screenMaskedDataSource: MaskedScreensStore,
    private val imageRepository: ImageRepository,
    private val screenRepository: ScreenRepository,
    private val collectionRepository: CollectionRepository,
) {

    suspend fun clean(data: BatchData) {
        DXALogger.default.log("RemoveBatchData ->       screenId ${data.screenId} | batchId ${data.batchId}")
        imageRepository.removeAllByName(data.imagesNames)
        collectionRepository.removeAllByIds(data.collectionIds)
        fileHelper.removeImages(data.imagesPaths)
        // The zip sits beside the batch folder under the same path with .zip appended, for example
        // /x/b1 becomes /x/b1.zip.
        fileHelper.removeZip(data.batchFile.path + ".zip")
        fileHelper.removeBatchFolder(data.batchFile)
        if (!data.isLastBatchForScreen) { return }

        screenRepository.removeById(data.screenId)
        // The screen is read before clear so that its name and parent are still available for the
        // masked-store and parent steps below.
        val foundScreen: Screen? = screenInfoDataSource.get(data.screenId)
        screenInfoDataSource.clear(data.screenId)
        screenIndexDataSource.clear(data.screenId)
        foundScreen?.name?.let { screenMaskedDataSource.clear(it) }
        if (foundScreen?.parent == null) { return }

        // Drop the parent screen as well once its last child is gone
        screenInfoDataSource.removeChild(foundScreen.parent.toLong(), foundScreen)
        val pScreen = screenInfoDataSource.get(foundScreen.parent.toLong())
        // A missing parent or a null children list does not count as empty, so the parent record
        // is kept in those cases.
        if (pScreen?.children?.isEmpty() == true) {
            screenRepository.removeById(foundScreen.parent.toLong())
            DXALogger.default.log("RemoveBatchData ->       removing parent screen ${pScreen.id}-${pScreen.name} children count ${pScreen.children?.size}")
        }
    }

    fun cleanTmpData(batchData: BatchData): Boolean {
        fileHelper.removeZip(batchData.batchFile.path + ".zip")
        // Returns only the folder removal's result; any outcome of removeZip is not reported.
        return fileHelper.removeBatchFolder(batchData.batchFile)
    }
}
