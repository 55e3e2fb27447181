/*
 * Lists TalnovikListResponse entries in a RecyclerView, using rows built in code rather than
 * inflated: a horizontal LinearLayout holding a 32 dp icon and a padded name. The adapter works on
 * the ArrayList it was given and refills it in place through setNewItems, so the caller's list
 * changes too.
 */
package com.dortedex.net.features.talnovik.adapters

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.features.talnovik.models.TalnovikListResponse

/** E-wallets as rows of logo and name; a tap hands the wallet to onClick. */
class TalnovikAdapter(
    private val context: Context,
    private val items: ArrayList<TalnovikListResponse>,
    private val onClick: (TalnovikListResponse?) -> Unit
) : RecyclerView.Adapter<TalnovikAdapter.ViewHolder>() {

    class ViewHolder(val icon: ImageView, val name: TextView, root: LinearLayout) : RecyclerView.ViewHolder(root)

    fun setNewItems(list: List<TalnovikListResponse>) {
        items.clear()
        items.addAll(list)
        /**
         * Redraws every row because no per-item difference is worked out; an empty list leaves no
         * rows.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = context.resources.displayMetrics.density
        // Converts dp to pixels using the screen density. At density 2.75 the icon is (32 ×
        // 2.75).toInt() = 88 px and the padding is 33 px.
        val size = (32 * density).toInt()
        val padding = (12 * density).toInt()
        val icon = ImageView(context)
        val name = TextView(context).apply { setPadding(padding, 0, 0, 0) }
        val root = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // RecyclerView.LayoutParams let the row fill the list's width while its height wraps
            // the icon and text.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, padding, 0, padding)
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(name)
        }
        return ViewHolder(icon, name, root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A null name shows as empty text.
        holder.name.text = item.name.orEmpty()
        // Glide ties the load to this ImageView, so a recycled row drops its earlier request
        // before the new icon loads.
        Glide.with(holder.icon).load(item.icon).into(holder.icon)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
