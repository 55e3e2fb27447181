/*
 * Binds a fixed list of packages through ItemOtherPackageBinding. layoutType is reported as every
 * row's view type, yet every type inflates the same layout. The price text comes from each package
 * and its colour from the promo config. The click lambda receives the package looked up when
 * tapped.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.ResponseConfigViewLimitedPromo
import com.dortedex.net.databinding.ItemOtherPackageBinding
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Package

/**
 * The limited-offer packages: name, volume, validity and price, the price in the promo's colour.
 * A tap hands the package and its position to [onClick].
 */
class PackageAdapter(
    private val packages: List<Package>,
    private val layoutType: Int,
    private val promo: ResponseConfigViewLimitedPromo,
    private val onClick: (Package, Int) -> Unit
) : RecyclerView.Adapter<PackageAdapter.ViewHolder>() {

    /**
     * Every position shares one view type, so all holders recycle interchangeably.
     */
    override fun getItemViewType(position: Int): Int = layoutType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemOtherPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = packages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pkg = packages[position]
        with(holder.binding) {
            txtPackageName.text = pkg.name
            txtPackageVolume.text = pkg.volume
            txtPackageExp.text = pkg.exp
            // A discount above zero wins: price_disc 15000 with price 20000 shows 15000, and
            // price_disc 0 falls back to 20000.
            val price = if (pkg.price_disc > 0) pkg.price_disc else pkg.price
            txtPackagePrice.text = "Rp" + Utils.formatRupiah(price.toString())
            // parseColor throws on a null or unparsable colour; runCatching swallows that, and the
            // text keeps whatever colour it already has.
            runCatching { Color.parseColor(promo.priceTextColor) }.onSuccess(txtPackagePrice::setTextColor)
            root.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                // NO_POSITION comes while the row is being removed or laid out, and such taps are
                // ignored.
                if (pos != RecyclerView.NO_POSITION) onClick(packages[pos], pos)
            }
        }
    }

    class ViewHolder(val binding: ItemOtherPackageBinding) : RecyclerView.ViewHolder(binding.root)
}
