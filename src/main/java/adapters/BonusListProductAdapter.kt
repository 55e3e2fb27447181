/*
 * Renders every product passed, loading each icon with Glide. The row count is products.size, and
 * the list is not trimmed here, so any limit is up to whoever builds it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.BonusListProductItemBinding
import com.dortedex.net.features.lordenix.models.BonusProductModel

/**
 * The bonus card's products, at most four; when [moreCount] is above one, the fourth slot shows
 * "+moreCount" for the products not listed.
 */
class BonusListProductAdapter(
    private val products: List<BonusProductModel>,
    private val moreCount: Int
) : RecyclerView.Adapter<BonusListProductAdapter.ViewHolder>() {

    class ViewHolder(val binding: BonusListProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(BonusListProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            // The row at index 3 turns into a counter only when moreCount is above one. moreCount
            // 5 shows "+5" with the icon hidden, while moreCount 1 shows the fourth product
            // normally.
            val isMore = position == 3 && moreCount > 1
            nameTv.text = if (isMore) "+$moreCount" else product.name
            // INVISIBLE rather than GONE keeps the counter cell the same size as icon cells.
            iconIv.visibility = if (isMore) View.INVISIBLE else View.VISIBLE
            // The counter row starts no Glide load, since its icon is hidden.
            if (!isMore) Glide.with(root.context).load(product.icon).into(iconIv)
        }
    }
}
