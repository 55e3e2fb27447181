package com.zalbetia.dxa.core.utils.screenshot

import android.text.StaticLayout
import android.util.LruCache

/** Built placeholder text layouts by key, so the same text is laid out once; the oldest go first. */
internal object StaticLayoutCache {
    private val layouts = LruCache<String, StaticLayout>(50)

    operator fun get(key: String): StaticLayout? = layouts.get(key)

    operator fun set(key: String, layout: StaticLayout) {
        layouts.put(key, layout)
    }
}
