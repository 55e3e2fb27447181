/*
 * Applies a mask under the given key each time the lifecycle reaches ON_RESUME and ignores all
 * other events. The mask is a rectangle anchored at the origin and sized from the display's pixel
 * width and height.
 */
package com.zalbetia.dxa.buildercommon

import android.content.Context
import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("UNUSED_PARAMETER")
internal class MaskComposableObserver(
    val context: Context,
    val impl: ZalbetiaDXAImpl,
    val key: String,
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The size is read on every resume rather than once. For example, a 1080×2400 display
            // gives Rect(0, 0, 2160, 4800).
            val widthPixels = context.resources.displayMetrics.widthPixels
            val heightPixels = context.resources.displayMetrics.heightPixels

            // Masks an area twice the size of the display.
            impl.mask(
                key,
                Rect(0, 0, widthPixels * 2, heightPixels * 2)
            )
        }
    }
}
