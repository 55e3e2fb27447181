package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.entity.Image

/**
 * Representation of image to be stored as buffer for creating next batch of images
 */
internal class BufferImage(
    var lastBatchTimeStamp: Long,
    var image: Image
)
