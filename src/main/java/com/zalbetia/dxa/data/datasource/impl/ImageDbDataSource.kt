/*
 * Adapts ImageDao to the ImageDataSource interface, forwarding each call with unchanged arguments.
 * Images are keyed by screen id when added or read, and by name when removed.
 */
package com.zalbetia.dxa.data.datasource.impl

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.dao.ImageDao
import com.zalbetia.dxa.data.datasource.ImageDataSource

internal class ImageDbDataSource(private val imageDao: ImageDao) :
    ImageDataSource {

    override suspend fun addImageToScreenById(
        screenId: Long,
        file: Image
    ) {
        imageDao.save(screenId, file)
    }

    override suspend fun getScreenImagesById(screenId: Long): List<Image> {
        return imageDao.getByScreenId(screenId)
    }

    override suspend fun removeImagesByName(names: List<String>) {
        imageDao.removeAllByName(names)
    }

    /**
     * Forwards the screen's end time as given; the DAO decides which image counts as last.
     */
    override suspend fun updateLastImageEndTimeStamp(screenId: Long, screenEnd: Long) {
        imageDao.updateLastEndTimeStampByScreenId(screenId, screenEnd)
    }

}
