/*
 * Describes one upload batch for a screen: its images, collection ids, working folder and whether
 * it closes the screen.
 */
package com.zalbetia.dxa.core.batch

import java.io.File

data class BatchData(
    val batchId: String,
    val screenId: Long,
    val imagesPaths: MutableList<String>,
    val collectionIds: MutableList<Long>,
    val imagesNames: MutableList<String>,
    val batchFile: File,
    val isLastBatchForScreen: Boolean = false
)
