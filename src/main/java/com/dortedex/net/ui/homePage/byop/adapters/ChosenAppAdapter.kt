package com.dortedex.net.ui.homePage.byop.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import byopmodels.AddOnCategory
import byopmodels.AddOnPackage
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopAppBinding
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The single-app add-ons chosen so far. Tapping one removes it (broadcast to the screen); applying
 * stores them as the "Aplikasi Satuan" group of the cart's add-ons in prefs.
 */
class ChosenAppAdapter(
    private val activity: Activity,
    private val prefs: SharedPreferencesHelper
) : RecyclerView.Adapter<ChosenAppAdapter.ViewHolder>() {

    private var items: MutableList<AddOnPackage> = mutableListOf()

    class ViewHolder(val binding: ItemByopAppBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<AddOnPackage>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvAppName.text = "${item.name} ${item.volume}"
        Glide.with(activity).load(item.listApp.firstOrNull()?.appIcon).placeholder(R.drawable.img_placeholder_image)
            .into(holder.binding.ivAppIcon)
        holder.itemView.setOnClickListener {
            items.remove(item)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                Intent("ADD_ON_PACKAGE_DELETE")
                    .putExtra("LIST_PACKAGE_UPDATED", Gson().toJson(items))
                    .putExtra("DELETED_ITEM", Gson().toJson(item))
            )
            notifyDataSetChanged()
        }
    }

    /** Adds the chosen apps to the cart as a new "Aplikasi Satuan" group. */
    fun applySelection() = storeGroup(replace = false)

    /** Puts the chosen apps in place of the cart's "Aplikasi Satuan" group; an empty choice drops it. */
    fun applyChangedSelection() = storeGroup(replace = true)

    private fun storeGroup(replace: Boolean) {
        val stored = prefs.getAddOnPackage().orEmpty()
        val groups: MutableList<AddOnCategory> = if (stored.isEmpty()) mutableListOf()
        else Gson().fromJson(stored, object : TypeToken<MutableList<AddOnCategory>>() {}.type)
        if (replace) groups.removeAll { it.name.equals(GROUP, ignoreCase = true) }
        if (items.isNotEmpty()) {
            groups.add(AddOnCategory(GROUP, activity.resources.getResourceEntryName(R.drawable.ic_quota_apps), "", items.toMutableList()))
        }
        prefs.setAddOnPackage(Gson().toJson(groups))
    }

    private companion object {
        const val GROUP = "Aplikasi Satuan"
    }
}
