// Stand-in for the marketing SDK cards UI's cache manager (not served): one in-memory card image store per
// SDK instance.
package cache

import android.content.Context
import android.graphics.Bitmap
import com.moengage.core.internal.model.SdkInstance

class CacheManager private constructor() {
    class ImageStore {
        private val images = mutableMapOf<String, Bitmap>()
        private val cardImages = mutableMapOf<Pair<String, String>, Bitmap>()

        @Synchronized
        fun getImageFromPreference(imageUrl: String): Bitmap? = images[imageUrl]

        @Synchronized
        fun get(cardId: String, imageUrl: String): Bitmap? = cardImages[cardId to imageUrl]

        @Synchronized
        fun saveImage(imageUrl: String, image: Bitmap, cardId: String) {
            images[imageUrl] = image
            cardImages[cardId to imageUrl] = image
        }
    }

    private val stores = mutableMapOf<String, ImageStore>()

    @Synchronized
    fun getStore(context: Context, sdkInstance: SdkInstance): ImageStore =
        stores.getOrPut(sdkInstance.instanceMeta.instanceId) { ImageStore() }

    /** Sends the cards' pending stats; no campaign server stands behind the app, so nothing is pending. */
    class SyncHandler(private val sdkInstance: SdkInstance) {
        fun sync() {
            sdkInstance.logger.log { "CacheManager sync() : no campaign server" }
        }
    }

    private val syncHandlers = mutableMapOf<String, SyncHandler>()

    @Synchronized
    fun getSyncHandler(sdkInstance: SdkInstance): SyncHandler =
        syncHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { SyncHandler(sdkInstance) }

    companion object {
        val instance: CacheManager by lazy { CacheManager() }
    }
}
