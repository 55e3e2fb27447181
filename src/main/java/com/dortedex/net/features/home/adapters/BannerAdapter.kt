/*
 * Shows each Banner as a square image sized in dp. A listener set after construction receives the
 * banner and its position.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import banner.Banner
import com.bumptech.glide.Glide

/** A row of banner pictures; a tap hands the banner and its position to the click listener. */
class BannerAdapter(
    private val context: Context,
    private val items: List<Banner>
) : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

    /**
     * This stays null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private var onItemClick: ((Int, Banner) -> Unit)? = null

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setOnItemClickListener(listener: (Int, Banner) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Converts dp to pixels: at density 2.0, 120 dp gives 240 px, and toInt drops any
        // fraction.
        val size = (BANNER_SIZE_DP * context.resources.displayMetrics.density).toInt()
        return ViewHolder(ImageView(context).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val banner = items[position]
        holder.image.contentDescription = banner.title
        Glide.with(holder.image).load(banner.image).into(holder.image)
        // The position is captured at bind time, so it is the adapter position this row had when
        // it was bound.
        holder.image.setOnClickListener { onItemClick?.invoke(position, banner) }
    }

    private companion object {
        const val BANNER_SIZE_DP = 120
    }
}
