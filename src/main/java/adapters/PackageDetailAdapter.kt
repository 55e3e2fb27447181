/*
 * Inflates ItemByopAppBinding once per holder. On each bind it sets the add-on's name text and
 * loads an icon through Glide. The icon comes from the first app listed in the add-on.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byopmodels.AddOnPackage
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopAppBinding

/** The single-app add-ons chosen in a build-your-own package: each app's icon, name and quota. */
class PackageDetailAdapter(private val items: List<AddOnPackage>) : RecyclerView.Adapter<PackageDetailAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemByopAppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Trimming removes the joining space when one part is empty. For example, name "YouTube"
        // with an empty volume shows "YouTube".
        holder.binding.tvAppName.text = "${item.name} ${item.volume}".trim()
        // Only the first app's icon is used. An empty listApp gives a null model, so the image
        // comes from the request's placeholder instead.
        Glide.with(holder.itemView).load(item.listApp.firstOrNull()?.appIcon)
            .placeholder(R.drawable.img_placeholder_image).into(holder.binding.ivAppIcon)
    }
}
