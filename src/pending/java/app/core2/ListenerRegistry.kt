package app.core2

import callbacks.InAppCallback
import callbacks.PushCallback
import model.BannerSource

/**
 * Callbacks are held in sets, so registering the same instance twice keeps one entry.
 */
internal class ListenerRegistry {

    val inAppCallbacks: MutableSet<InAppCallback> = mutableSetOf()

    val pushCallbacks: MutableSet<PushCallback> = mutableSetOf()

    val dataStore = BannerSource()
}
