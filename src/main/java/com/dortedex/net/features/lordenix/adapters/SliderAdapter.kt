/*
 * Each page is a bare ImageView. onBindViewHolder sets its description and its alpha, then starts
 * the image load for the level at that position.
 */
package com.dortedex.net.features.lordenix.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import lordenix.response.LevelModel

/** The level pictures of the profile slider; the page at [activeLevel] is shown full, the others dimmed. */
class SliderAdapter(
    private val items: List<LevelModel>,
    private val context: Context,
    private val activeLevel: Int
) : SliderViewAdapter<SliderAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : SliderViewAdapter.ViewHolder(image)

    override fun getCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(ImageView(context))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        viewHolder.image.contentDescription = item.name
        // activeLevel is compared with the zero-based position. A value of 2 brightens the third
        // picture, and a value outside the list dims them all.
        viewHolder.image.alpha = if (position == activeLevel) 1f else DIMMED_ALPHA
        // The Glide request is tied to the view, and loading into a reused view replaces its
        // earlier request.
        Glide.with(viewHolder.image).load(item.image).into(viewHolder.image)
    }

    private companion object {
        const val DIMMED_ALPHA = 0.5f
    }
}
