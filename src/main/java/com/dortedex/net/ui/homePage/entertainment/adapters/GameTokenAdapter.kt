/*
 * Shows a snapshot of the product list taken by prepareItems, binding each row's name and picture
 * and forwarding taps to the listener given to setOnItemClickListener.
 */
package com.dortedex.net.ui.homePage.entertainment.adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.CategoryProduct
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemEntertainmentMenuBinding

/** The game-token products on the entertainment page, each with its picture and name, in either layout. */
class GameTokenAdapter(
    private val application: Application,
    private val list: List<CategoryProduct>,
    private val layoutVersion: Int
) : RecyclerView.Adapter<GameTokenAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null
    private var items: List<CategoryProduct> = emptyList()

    /** Takes the products to show; called before the adapter is attached. */
    fun prepareItems() {
        // Copies the list, so later changes to it are not shown until this runs again; it does not
        // notify the adapter, and until it runs the count is 0.
        items = list.toList()
    }

    fun getTotalItemCount(): Int = items.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemEntertainmentMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.txtMenu.text = item.name
        // Loads through the application context, so Glide ties the request to the app rather than
        // to a screen.
        Glide.with(application).load(item.image).into(holder.binding.imgMenu)
        // The listener is read at tap time, so one set after binding still receives taps; without
        // a listener, taps do nothing.
        holder.binding.root.setOnClickListener { listener?.onItemClick(item) }
    }

    class ViewHolder(val binding: ItemEntertainmentMenuBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(all: CategoryProduct)
    }
}
