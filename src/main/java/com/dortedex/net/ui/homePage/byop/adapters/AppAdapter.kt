/*
 * Rows mix category headers (any non-SinglePackage, shown through toString) and apps. Selection is
 * the adapter's own list of AddOnPackage, matched by app name. Adding stores the whole selection
 * as JSON in prefs and broadcasts ADD_ON_PACKAGE; removing sends two delete broadcasts and does
 * not write prefs. The screen can push a selection back through setSelectedApps, updateAddOn or
 * deleteAddOn and can switch locking on or off. A non-empty query narrows the list to matching
 * apps without headers, and an empty query restores the full list.
 */
package com.dortedex.net.ui.homePage.byop.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import byopmodels.AddOnAppItem
import byopmodels.AddOnPackage
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopAppBinding
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.byop.models.SinglePackage
import com.google.gson.Gson

/**
 * All single-app add-ons, grouped under their category names (String rows). Tapping an app adds its
 * first quota option to the selection kept in prefs, tapping it again removes it; each change is
 * broadcast to the screen. While the selection is locked (limit reached) a tap on another app calls
 * onLocked instead.
 */
class AppAdapter(
    private val activity: Activity,
    private val prefs: SharedPreferencesHelper,
    private val items: MutableList<Any>,
    private val listPackages: MutableList<SinglePackage>,
    private val onLocked: (SinglePackage) -> Unit
) : RecyclerView.Adapter<AppAdapter.ViewHolder>(), Filterable {

    /**
     * Starts as the items list itself; filtering replaces it with the result list.
     */
    private var shown: List<Any> = items
    /**
     * Entries are matched by name, so two apps with the same name count as one selection.
     */
    private var selected: MutableList<AddOnPackage> = mutableListOf()
    /**
     * Locking only blocks adding; a selected app can still be removed while locked.
     */
    private var locked = false

    class ViewHolder(val binding: ItemByopAppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        val binding = holder.binding
        // Header rows reset the icon, background and click listener, because holders are reused
        // for both header and app rows.
        if (item !is SinglePackage) {
            binding.tvAppName.text = item.toString()
            binding.ivAppIcon.visibility = View.GONE
            binding.root.setBackgroundResource(0)
            holder.itemView.setOnClickListener(null)
            return
        }
        binding.tvAppName.text = item.name
        binding.ivAppIcon.visibility = View.VISIBLE
        Glide.with(activity).load(item.icon).placeholder(R.drawable.img_placeholder_image).into(binding.ivAppIcon)
        // This is captured at bind time and used by the click. Because remove notifies nothing,
        // the row keeps its old look and action until it is bound again, for example by
        // setSelectedApps or updateAddOn.
        val isSelected = selected.any { it.name == item.name }
        binding.root.setBackgroundResource(if (isSelected) R.drawable.bg_item_options_selected else R.drawable.bg_item_options_unselected)
        holder.itemView.setOnClickListener {
            // Removal is checked first, so it works even while locked. An app with no quota
            // options goes to onLocked, which also keeps add's first() call away from an empty
            // list.
            when {
                isSelected -> remove(item)
                locked || item.listPackages.isEmpty() -> onLocked(item)
                else -> add(item)
            }
        }
    }

    private fun add(app: SinglePackage) {
        // Only the first quota option is added. For example, an app with options 1GB and 3GB is
        // added with the 1GB service id and price.
        val option = app.listPackages.first()
        val added = AddOnPackage(
            serviceId = option.serviceId, name = app.name, price = option.price, priceDisc = option.priceDisc,
            serviceType = option.serviceType, volume = option.volume, desc = option.desc, exp = option.exp,
            validity = option.validity, listApp = mutableListOf(AddOnAppItem(app.name, app.icon)),
            listPackages = app.listPackages, singlePackage = app
        )
        selected.add(added)
        // The full selection is serialised, not just the new item, and the same JSON goes to prefs
        // and to the broadcast.
        val json = Gson().toJson(selected)
        prefs.setAddOnSingleSelected(json)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("ADD_ON_PACKAGE").putExtra("ADD_ON_PACKAGE", json))
        notifyDataSetChanged()
    }

    private fun remove(app: SinglePackage) {
        val removed = selected.firstOrNull { it.name == app.name } ?: return
        // The entry leaves only the in-memory selection; the JSON stored in prefs by add is not
        // rewritten here.
        selected.remove(removed)
        // The screen rebuilds its chosen strip from the first, then hides it if empty from the second.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("ADD_ON_PACKAGE_DELETE_FROM_ALL").putExtra("LIST_PACKAGE_UPDATED", Gson().toJson(selected))
        )
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("ADD_ON_PACKAGE_DELETE")
                .putExtra("LIST_PACKAGE_UPDATED", Gson().toJson(selected))
                .putExtra("DELETED_ITEM", Gson().toJson(removed))
        )
    }

    /**
     * The list is kept as given, not copied, so later adds and removes also change the caller's
     * list.
     */
    fun setSelectedApps(list: MutableList<AddOnPackage>) {
        selected = list
        notifyDataSetChanged()
    }

    fun updateAddOn(list: MutableList<AddOnPackage>, appPackage: AddOnPackage) {
        setSelectedApps(list)
        notifyItemChanged(shown.indexOfFirst { (it as? SinglePackage)?.name == appPackage.name })
    }

    /**
     * A deletion is the same refresh as an update, because the new list already lacks the package.
     */
    fun deleteAddOn(list: MutableList<AddOnPackage>, appPackage: AddOnPackage) = updateAddOn(list, appPackage)

    fun lockSelection() {
        locked = true
    }

    fun unlockSelection() {
        locked = false
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults {
            val text = query?.toString().orEmpty().trim()
            // Matching is a case-insensitive substring test on the name: "chat" matches "Chat Pro"
            // and "GroupChat". Results come from listPackages, so they contain no header rows.
            val values: List<Any> =
                if (text.isEmpty()) items else listPackages.filter { it.name.contains(text, ignoreCase = true) }
            return FilterResults().apply { this.values = values; count = values.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults?) {
            // Missing results, or results of another type, fall back to the full items list.
            shown = results?.values as? List<Any> ?: items
            notifyDataSetChanged()
        }
    }
}
