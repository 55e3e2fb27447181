/*
 * Wraps Glide in a chained request. with takes a RequestManager from a view or a context. load,
 * loadUrl or loadResource start a Drawable request, placeholder adds to it, and into starts the
 * load. Every step returns the same Request, and placeholder and into do nothing until a load call
 * has set the builder.
 */
package com.dortedex.net.module

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable

/** Image loading of the older screens, on Glide: with(view or context), then load, placeholder and into. */
object ImageLoader {

    fun with(view: View) = Request(Glide.with(view))

    fun with(context: Context) = Request(Glide.with(context))

    class Request(private val manager: RequestManager) {
        private var builder: RequestBuilder<Drawable>? = null

        fun load(url: String?) = apply { builder = manager.load(url) }

        fun loadUrl(url: String?) = load(url)

        fun loadResource(resId: Int) = apply { builder = manager.load(resId) }

        fun placeholder(resId: Int) = apply { builder = builder?.placeholder(resId) }

        fun build() = this

        fun into(view: ImageView) {
            builder?.into(view)
        }
    }
}
