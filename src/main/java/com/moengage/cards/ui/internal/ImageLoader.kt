/*
 * Loads card images off the main thread: loadImage queues an AsyncImageLoader on a pool of five
 * threads that every ImageLoader shares. Each task shows any image already held in preferences or
 * in the card's store. It then downloads the image, saves it under the card id and hands it to the
 * scaler again. The scaler is called on the worker thread with the view, bitmap and dimensions,
 * and it can run up to three times for one request.
 */
package com.moengage.cards.ui.internal

import cache.CacheManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.moengage.core.internal.utils.CoreUtils
import kotlin.Function3 as ViewBindingInflater
import logging.Logger
import com.moengage.core.internal.model.SdkInstance
import utils.Size as ViewDimension
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * This is top-level, so all ImageLoader instances share these five threads; extra requests wait in
 * the pool's queue.
 */
private val imageLoadExecutor: ExecutorService = Executors.newFixedThreadPool(5)

/**
 * Image Loader Class used to download image in Async way
 */
class ImageLoader(private val sdkInstance: SdkInstance) {
    private val logTag = "CardsUI_1.5.1_ImageLoader"

    private val executor: ExecutorService = imageLoadExecutor

    /**
     * Method to load given imageUrl.
     * @param context context
     * @param imageUrl image url
     * @param imageView target imageView
     * @param viewDimension view dimensions
     */
    fun loadImage(
        context: Context,
        imageUrl: String,
        imageView: ImageView,
        viewDimension: ViewDimension,
        cardId: String,
        scaler: ViewBindingInflater<ImageView, Bitmap, ViewDimension, Unit>,
    ) {
        executor.execute(AsyncImageLoader(context, imageUrl, imageView, viewDimension, cardId, scaler))
    }

    inner class AsyncImageLoader(
        private val context: Context,
        private val imageUrl: String,
        private val imageView: ImageView,
        private val viewDimension: ViewDimension,
        private val cardId: String,
        private val scaler: ViewBindingInflater<ImageView, Bitmap, ViewDimension, Unit>,
    ) : Runnable {

        private val logTag = "CardsUI_1.5.1_AsyncImageLoader"

        override fun run() {
            try {
                val imageStore = CacheManager.instance.getStore(context, sdkInstance)
                // A cached hit does not end the task, and the image is still downloaded and scaled
                // again below.
                imageStore.getImageFromPreference(imageUrl)?.let {
                    scaler(imageView, it, viewDimension)
                }

                // Both lookups are made, so an image found in preferences and in the store is
                // scaled twice before the download.
                imageStore.get(cardId, imageUrl)?.let {
                    scaler(imageView, it, viewDimension)
                }

                // download
                val image = CoreUtils.downloadImage(imageUrl) ?: return
                // store image
                imageStore.saveImage(imageUrl, image, cardId)
                // show image
                scaler(imageView, image, viewDimension)
            } catch (t: Exception) {
                // Failures in store access, download or scaling are logged and not rethrown.
                Logger.print(1, t) { "$logTag run() : " }
            }
        }
    }
}
