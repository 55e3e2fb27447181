/*
 * Builds each grid cell in code as a vertical LinearLayout with an ImageView above a TextView,
 * then binds one Entertainment to it by position.
 */
package com.dortedex.net.features.entertainment.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment

/** A grid of premium packages: each one's picture and category name; a tap hands the item on. */
class EntertainmentSubscriptionAdapter(
    private val context: Context,
    private val items: List<Entertainment>,
    private val onClick: (Entertainment) -> Unit
) : RecyclerView.Adapter<EntertainmentSubscriptionAdapter.ViewHolder>() {

    /**
     * The holder keeps the cell's two child views, so binding does not look them up again.
     */
    class ViewHolder(val layout: LinearLayout, val image: ImageView, val name: TextView) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val image = ImageView(context)
        val name = TextView(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(image)
            addView(name)
        }
        return ViewHolder(layout, image, name)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.kategori
        // Glide ties the load to the image view, so a recycled cell's earlier request gives way to
        // this one.
        Glide.with(holder.image).load(item.gambar).into(holder.image)
        // The listener is set again on every bind, so it captures the item shown now and not one
        // from an earlier position.
        holder.layout.setOnClickListener { onClick(item) }
    }
}
