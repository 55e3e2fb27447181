/*
 * Builds one upload batch for a screen from the images and collections stored for it. getBatch
 * copies the image files into a new batch folder, then calls createImagesCollection to turn the
 * images into one collection with durations. It orders the result, writes it as JSON into the
 * folder and returns a BatchData that lists what was included. lastImagePerScreen carries the
 * newest image of each screen from one call to the next, so calls for the same screen must come in
 * recording order.
 */
package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionBase
import com.zalbetia.dxa.common.entity.DXACollectionImages
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.entity.DXACollectionKt.jsonSerializer
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.utils.file.FileHelper
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import kotlinx.serialization.builtins.ListSerializer
import java.io.File
import java.util.concurrent.TimeUnit

internal class BatchDataCreator(
    private val coreSdk: DXASdkCore,
    private val fileHelper: FileHelper,
    private val configService: ConfigService,
    private val imageRepository: ImageRepository,
    private val collectionRepository: CollectionRepository
) {

    /**
     * Keyed by screen id, it holds the highest-index image of the previous batch and that batch's
     * timeStamp, so the next batch can re-add the image with the time that has passed since.
     */
    private val lastImagePerScreen = mutableMapOf<Long, BufferImage>()

    /**
     * Files go into the given folder under their index; the exception is only logged, so getBatch
     * carries on.
     */
    private fun copyImagesFromRawToBatchFolder(images: List<Image>, file: File) {
        try {
            images.forEach {
                val image = File(it.path, it.name)
                // The copy is named by index with the webp extension. Overwrite lets a rebuilt batch
                // replace earlier copies. Any failure stops the remaining copies, but the batch is
                // still written.
                image.copyTo(File(file, "${it.index}.webp"), overwrite = true)
            }
        } catch (e: Exception) {
            DXALogger.default.log("Error copying images from raw to batch folder: ${e.message}")
        }
    }

    private fun createBackup(path: String, sessionId: String, leadId: String) {
    }

    /**
     * Gives each image a duration from its own end timestamp, the next image's timestamp, or the
     * screen end or current batch time, in that order. It then prepends the image buffered from
     * the previous batch.
     */
    private fun createImagesCollection(
        screenId: Long,
        images: List<Image>,
        dataStart: Long,
        endTimestamp: Long?,
        collection: DXACollection?,
        timeStamp: Long
    ): DXACollectionImages {
        val lastImageBuffer = lastImagePerScreen[screenId] // Last image from previous batch
        val updatedImages = images.mapIndexed { index, image ->

            val duration =
                (image.endTimestamp - image.timestamp).let { currentDuration ->
                    when {
                        currentDuration >= 0 -> currentDuration // Stale image - use saved duration
                        // For example, an image at 1000 followed by one at 1400 gets 400.
                        images.size > index + 1 -> images[index + 1].timestamp - image.timestamp // Duration is next image's timestamp if more images were recorded during the session
                        else -> {
                            // Use either the current timestamp or the end of the screen timestamp
                            val referenceTimestamp =
                                if (endTimestamp != null && endTimestamp > 0) endTimestamp else timeStamp
                            // For example, with endTimestamp null or 0, timeStamp 5000 and an
                            // image at 4200, the duration is 800.
                            referenceTimestamp - image.timestamp
                        }
                    }
                }
            // The name matches the copy written by copyImagesFromRawToBatchFolder.
            Image(
                name = "${image.index}.webp",
                duration = duration,
                index = image.index,
                width = image.width,
                height = image.height,
                timestamp = image.timestamp
            )
        }.toMutableList()

        // For example, if the previous batch ran at 10000 and the first new image is at 10300, the
        // carried image gets 300. A result of zero or less drops it.
        if (lastImageBuffer != null) {
            // If lastImage on previous batch has been modified, set new duration.
            val endTimeForCurrentBatch =
                if (updatedImages.isEmpty()) { // No images in current batch
                    if (endTimestamp != null && endTimestamp > 0) endTimestamp - lastImageBuffer.lastBatchTimeStamp
                    else timeStamp - lastImageBuffer.lastBatchTimeStamp
                } else {
                    // New duration = first image of current batch's timestamp minus the previous batch's timestamp
                    updatedImages.minBy { it.index }.timestamp - lastImageBuffer.lastBatchTimeStamp
                }

            val image = lastImageBuffer.image.copy(duration = endTimeForCurrentBatch)
            // Only add image if duration is greater than 0
            if (image.duration > 0) updatedImages.add(0, image.copy())
        }

        // Any non-zero endTimestamp, even a negative one, clears the buffer. If a batch holds only
        // the carried image, that image is buffered again with the new timeStamp, so each later
        // batch adds only the time since the last one.
        if (endTimestamp != null && endTimestamp != 0L
            || updatedImages.isEmpty()
        ) lastImagePerScreen.remove(screenId)
        else {
            lastImagePerScreen[screenId] = BufferImage(
                lastBatchTimeStamp = timeStamp,
                image = updatedImages.maxBy { it.index }
            )
        }
        // With a screen-end collection, the offset is 10 less than its o, so the images come just
        // before it. Otherwise the offset is timeStamp minus dataStart, e.g. 12000 - 10000 = 2000.
        val dataType =
            if (collection != null) collection.o - 10 else timeStamp - dataStart
        return DXACollectionImages(d = updatedImages, o = dataType)
    }

    /**
     * Removes every "type" string pair and one trailing comma wherever it appears, e.g.
     * {"type":"x","o":1} becomes {"o":1}.
     */
    private fun removeTypeFields(s: String): String {
        val pattern = """"type"\s*:\s*"[^"]*"\s*,?"""
        return s.replace(Regex(pattern), "")
    }

    suspend fun getBatch(
        session: Session,
        screenId: Long,
        batchId: String,
        dataStart: Long,
        endTimestamp: Long? = null,
        timeStamp: Long
    ): BatchData {
        DXALogger.default.log("GetBatchData ->      screenId $screenId | batchId $batchId")
        val dataPath = configService.currentConfig.recordingsPath
        val file = fileHelper.createBatchFolder(coreSdk, dataPath, batchId)
        val imageResource = imageRepository.getByScreenId(screenId)
        // While the screen is open, only images older than one second are taken. Here an end
        // counts only if it is above zero.
        val images = imageResource.data
            ?.filter {
                if ((endTimestamp != null && endTimestamp > 0)) {
                    true
                } else {
                    (System.currentTimeMillis() - it.timestamp) > 1000
                }
            } ?: listOf()

        copyImagesFromRawToBatchFolder(images, fileHelper.createRawFolder(file))

        val collectionResource = collectionRepository.getAllByScreenId(screenId)
        val collections = collectionResource.data?.filter {
            // Unlike the image filter, any non-null endTimestamp, including 0, keeps every
            // collection.
            if (endTimestamp != null) {
                true
            } else {
                // The id is read as a nanosecond time and converted to milliseconds for the
                // one-second check.
                System.currentTimeMillis() - TimeUnit.NANOSECONDS.toMillis(it.id.toLong()) > 1000
            }
        }?.toMutableList() ?: mutableListOf()

        if (collections.size > 1) {
            // Sorting by o first makes firstOrNull below pick the screen-end collection with the
            // lowest offset.
            collections.sortBy { it.o }
        }

        val endOfScreenCollection =
            collections.firstOrNull { it.t == CollectionDataType.SCREEN_END.value }

        val imageCollection = createImagesCollection(
            screenId = screenId,
            images = images,
            dataStart = dataStart,
            endTimestamp = endTimestamp,
            collection = endOfScreenCollection,
            timeStamp
        )

        // Process images and end of screen collection
        if (endOfScreenCollection != null) {
            // The end collection is moved to the end of the list, after the images collection.
            collections.remove(endOfScreenCollection)
            if (imageCollection.d.isNotEmpty()) collections.add(imageCollection)
            collections.add(endOfScreenCollection)
        } else if (imageCollection.d.isNotEmpty()) {
            collections.add(imageCollection)
        }


        // There could be multiple placeholder collections
        // We need to merge them into a single collection - choose the first one and remove the rest
        val placeholderCollections =
            collections.filter { it.t == CollectionDataType.PLACEHOLDER.value }
        // The placeholder with the smallest o is kept and appended at the end of the list. A
        // single placeholder stays where it is.
        val firstPlaceholder = placeholderCollections.minByOrNull { it.o }
        if (placeholderCollections.size > 1 && firstPlaceholder != null) {
            collections.removeAll(placeholderCollections)
            collections.add(firstPlaceholder)
        }

        // Serialize the correct type of collection
        val s = jsonSerializer.encodeToString(
            ListSerializer(
                DXACollectionBase.serializer()
            ),
            collections
        )
        // The serializer's type fields are removed before the JSON reaches the data file.
        val finalJson = removeTypeFields(s)
        fileHelper.createDataFile(
            file,
            finalJson,
            session,
            configService.currentConfig.accountId.toString(),
            configService.currentConfig.propertyId.toString()
        )

        createBackup(
            path = file.path,
            sessionId = session.sessionId,
            leadId = session.leadId
        )

        // Image paths and names come from the filtered list even when a copy failed. collectionIds
        // include the images collection and the merged placeholder. The batch is marked last only
        // when a screen-end collection was found, whatever endTimestamp is.
        return BatchData(
            batchId = batchId,
            screenId = screenId,
            imagesPaths = images.map { "${it.path}/${it.name}" }.toMutableList(),
            collectionIds = collections.map { it.id }.toMutableList(),
            imagesNames = images.map { it.name }.toMutableList(),
            batchFile = file,
            isLastBatchForScreen = endOfScreenCollection != null
        )
    }
}
