/*
 * Binds each Product's pkg name, volume, expiry and rupiah price. Taps go to a listener registered
 * afterwards with setOnItemClickListener, and until one is set, taps do nothing.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemOtherPackageBinding
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Product

/** The sachet products of the "forever online" section: name, volume, validity and the price paid. */
class SachetAdapter(
    private val context: Context,
    private val products: List<Product>
) : RecyclerView.Adapter<SachetAdapter.ViewHolder>() {

    /**
     * Rows that are already bound use a listener set later, because their click lambdas read this
     * field when tapped.
     */
    private var onItemClick: ((position: Int, item: Product) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int, item: Product) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemOtherPackageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            txtPackageName.text = product.pkg.name
            txtPackageVolume.text = product.pkg.volume
            txtPackageExp.text = product.pkg.exp
            // formattedPrice is turned into a string, passed through Utils.formatRupiah and
            // prefixed with "Rp" with no space.
            txtPackagePrice.text = "Rp" + Utils.formatRupiah(product.formattedPrice.toString())
            root.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                // The item is taken at the position current at tap time, and a row with no adapter
                // position (NO_POSITION) is ignored.
                if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(pos, products[pos])
            }
        }
    }

    class ViewHolder(val binding: ItemOtherPackageBinding) : RecyclerView.ViewHolder(binding.root)
}
