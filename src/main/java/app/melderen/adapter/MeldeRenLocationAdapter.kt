/*
 * Lists outlet locations, with each row showing the outlet name and address. A tapped row hands
 * its latitude and longitude strings to openMapListener. The base adapter owns the items and
 * drives onCreateViewHolder and bind.
 */
package app.melderen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageTextPairBinding2
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenLocationModel
import melderen.model.MeldeRenLocationModelItem

/**
 * The base adapter gets a mutable copy of the location list, so later changes to
 * MeldeRenLocationModel are not reflected.
 */
class MeldeRenLocationAdapter(
    context: Context,
    list: MeldeRenLocationModel,
    val openMapListener: (lat: String?, long:String?) -> Unit
) :
    BaseListAdapter<MeldeRenLocationModelItem, MeldeRenLocationAdapter.MeldeRenLocationViewHolder>(
        context,
        list.toMutableList(),
        10
    ) {
    inner class MeldeRenLocationViewHolder(private val binding: ImageTextPairBinding2) :
        BaseViewHolder(binding.root) {
        override fun bind(item: MeldeRenLocationModelItem) {
            // titleTwo gets the outlet name and titleOne gets the address.
            binding.titleTwo.text = item.outlet_name
            binding.titleOne.text = item.address
            // A fresh listener is set on every bind, so a reused row opens the coordinates of the
            // item it currently shows. The nullable strings are passed on unchanged.
            binding.layout.setOnClickListener {
                openMapListener(item.latitude, item.longitude)
            }

        }

    }

    /**
     * attachToRoot is false, so the row is not added to parent here; parent only supplies its
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeldeRenLocationViewHolder {
        return MeldeRenLocationViewHolder(
            ImageTextPairBinding2.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun loadMore() {

    }
}
