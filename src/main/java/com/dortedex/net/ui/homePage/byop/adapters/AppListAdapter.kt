/*
 * Read-only list of the apps an add-on quota covers. Each row shows the app name and loads its
 * icon with Glide, with a placeholder shown while the image loads. Rows have no click handling.
 */
package com.dortedex.net.ui.homePage.byop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import byopmodels.AddOnAppItem
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopAppBinding

/** The apps an add-on quota covers: icon and name of each. */
class AppListAdapter(
    private val apps: List<AddOnAppItem>,
    fragmentManager: FragmentManager,
    private val context: Context
) : RecyclerView.Adapter<AppListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemByopAppBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The constructor's context is used both to inflate rows and for Glide, so icon loads are tied
     * to that context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopAppBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        holder.binding.tvAppName.text = app.appName
        Glide.with(context).load(app.appIcon).placeholder(R.drawable.img_placeholder_image).into(holder.binding.ivAppIcon)
    }
}
