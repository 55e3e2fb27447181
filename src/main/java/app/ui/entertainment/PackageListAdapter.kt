/*
 * Shows entertainment packages in a list and keeps one row highlighted. Each bind fills the row
 * through PackageViewHolder, attaches a click handler and paints the row as selected or unselected
 * by comparing its position with selectedPosition. A click copies the package's name, description,
 * duration, price and service id into Consta. It then moves selectedPosition, rebinds every row so
 * only one stays highlighted, and finally calls the listener if one is set.
 */
package app.ui.entertainment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ZalbetiaConstans
import com.dortedex.net.ui.homePage.entertainment.models.EntertainmentPackage
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

class PackageListAdapter(private val packages: List<EntertainmentPackage>) : RecyclerView.Adapter<PackageViewHolder>() {

    private var listener: OnPackageClickListener? = null
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until the first click.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.bind(packages[position])
        holder.container.tag = position
        // The handler uses the position from this bind, so the values it copies come from the
        // package bound at that moment.
        holder.itemView.setOnClickListener { view ->
            ZalbetiaDigital.setCustomParameter(ZalbetiaConstans.ACTIVITY_TYPE, ZalbetiaConstans.PACKAGE_DETAIL)
            ZalbetiaDigital.setCustomParameter(ZalbetiaConstans.PACKAGE_TYPE, ZalbetiaConstans.HIBURAN)
            var pos = position
            // An exception while copying the fields is printed and swallowed. The selection update
            // and the listener call below still run.
            try {
                val product = packages[pos]
                Consta.productName2 = product.package_name
                Consta.productDescription = product.description
                // Strips "Masa", "aktif", "hari", "jam" and spaces, ignoring case: "Masa aktif 30
                // hari" becomes "30". Any other leftover text gives 0, as does a price that is not
                // a whole number, so no value of the previously clicked package is kept.
                Consta.productDuration = product.duration
                    .replace("Masa", "",true)
                    .replace("aktif", "",true)
                    .replace(" ", "",true)
                    .replace("hari", "",true)
                    .replace("jam", "",true)
                    .toIntOrNull() ?: 0
                Consta.productPrice = product.price.toIntOrNull() ?: 0
                Consta.serviceId = product.service_id

            } catch (e: Exception) {
                e.printStackTrace()
            }

            selectedPosition = position
            // Rebinding the whole range repaints the old row as unselected and the new one as
            // selected. For a list of 5, this notifies positions 0 to 4.
            notifyItemRangeChanged(0, packages.size)

            pos = holder.itemView.tag as Int
            var isSelected = false
            if (packages[pos].isSelected) {
                isSelected = packages[pos].isSelected
            } else {
                isSelected = packages[pos].isSelected
            }

            // With no listener set, a click only updates Consta and the highlight.
            listener?.onPackageClick(packages[pos], pos)

        }
        holder.itemView.isSelected = !holder.itemView.isSelected

        // This runs on every bind, so a recycled view always gets the background and elevation
        // that match its current position.
        if (position == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.bg_item_selected)
            holder.container.elevation = 10f
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_item_unselected)
            holder.container.elevation = 0f
        }
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_package, parent, false)
        return PackageViewHolder(itemView)
    }

    /**
     * Passing null stops the callback, but the Zalbetia parameters and Consta fields are still set
     * on each click.
     */
    fun setOnPackageClickListener(listener: OnPackageClickListener?) {
        this.listener = listener
    }

    /**
     * Receives the clicked package and the position read back from the row's tag.
     */
    interface OnPackageClickListener {
        fun onPackageClick(data: EntertainmentPackage, position: Int)
    }
}
