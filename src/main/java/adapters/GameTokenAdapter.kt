/*
 * Inflates ItemEntertainmentMenuBinding for each product, filling in the name and loading the
 * picture with Glide through the adapter's context. Taps go to the public onItemClickListener
 * property, which callers assign directly, and a null listener makes taps do nothing.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.CategoryProduct
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemEntertainmentMenuBinding

/** A game-token tab's products (flash top-ups or vouchers, as [flag] says): picture and name; a tap picks the product. */
class GameTokenAdapter(
    private val context: Context,
    private val flag: String,
    private val list: List<CategoryProduct>
) : RecyclerView.Adapter<GameTokenAdapter.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemEntertainmentMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.txtMenu.text = item.name
        // Glide is tied to the constructor's context, so loads follow that context's lifecycle,
        // not the row's.
        Glide.with(context).load(item.image).into(holder.binding.imgMenu)
        // Hands over the bound product itself, not its position.
        holder.binding.root.setOnClickListener { onItemClickListener?.onProductSelected(item) }
    }

    class ViewHolder(val binding: ItemEntertainmentMenuBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onProductSelected(dataBundle: CategoryProduct)
    }
}
