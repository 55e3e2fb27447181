package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemPackageCategoryBinding
import com.dortedex.net.helper.Consta

/**
 * The sub-category tabs of a package group; position 0 is the "all" entry. The selected tab is
 * shown bold, and a tap selects it and reports it to the listener.
 */
class CategoryPackageAdapter(
    activity: Activity,
    val items: List<String>,
    private val ids: List<String>,
    groupName: String,
    backgroundUrl: String,
    type: Int
) : RecyclerView.Adapter<CategoryPackageAdapter.ViewHolder>() {

    private var listener: CategoryListener? = null
    private var selectedPosition = 0

    init {
        // The first tab shows selected; the group page's listener lists the category Consta names, as a tap sets it.
        Consta.packageType = items.getOrElse(selectedPosition) { "" }
        Consta.categoryId = ids.getOrElse(selectedPosition) { "" }
    }

    fun setCategoryListener(listener: CategoryListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPackageCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtCategoryName.text = items[position]
        holder.binding.txtCategoryName.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.root.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = clicked
            // The group page's listener lists the packages of the category Consta names (PackageOtherRecommendedFragment).
            Consta.packageType = items[clicked]
            Consta.categoryId = ids.getOrElse(clicked) { "" }
            listener?.onCategoryClick(clicked, items[clicked], items.size)
        }
    }

    class ViewHolder(val binding: ItemPackageCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    interface CategoryListener {
        fun onCategoryClick(position: Int, name: String, size: Int)
    }
}
