// Stand-in for the marketing SDK cards module's cache holder (not served): one in-memory cache per SDK
// instance with the sets and sync flag the bundled CardRepository reads.
package cache

import com.moengage.core.internal.model.SdkInstance

object CardCacheManager {
    class CardCache {
        val deletedCardIds: MutableSet<String> = mutableSetOf()
        val newCardIds: MutableSet<String> = mutableSetOf()
        var syncState: Boolean = false
    }

    private val caches = mutableMapOf<String, CardCache>()

    @Synchronized
    fun getCache(sdkInstance: SdkInstance): CardCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { CardCache() }
}
