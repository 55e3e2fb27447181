/*
 * Binds cart rows showing the name, the volume and expiry, the paid price and an optional target
 * number. Editing depends on the listener: the info and delete buttons appear only in rows bound
 * after setOnItemClickListener, and each button reports the row's current adapter position.
 */
package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemCartCheckoutBinding
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart

interface CartListener {
    fun onInfoClick(item: Cart, position: Int)
    fun onDeleteClick(item: Cart, position: Int)
}

/** The cart rows: the checkout shows the target number, the cart screen lets a row be opened or removed. */
class CartAdapter(private val items: List<Cart>, private val toPhoneNum: String? = null) :
    RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    /**
     * The context is not used. The target number stays null, so the target line is hidden in every
     * row.
     */
    constructor(items: List<Cart>, context: Context) : this(items)

    private var listener: CartListener? = null

    class ViewHolder(val binding: ItemCartCheckoutBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: CartListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCartCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvCartName.text = item.name
        // Blank parts are skipped. Volume "10GB" with an empty exp gives "10GB", and with both set
        // it gives "10GB - 30 Hari".
        holder.binding.tvCartVolume.text = listOf(item.volume, item.exp).filter { it.isNotBlank() }.joinToString(" - ")
        val price = if (item.price_disc in 1 until item.price) item.price_disc else item.price
        holder.binding.tvCartPrice.text = "Rp" + Utils.formatRupiah(price.toString())
        holder.binding.tvCartTarget.text = toPhoneNum.orEmpty()
        holder.binding.tvCartTarget.visibility = if (toPhoneNum.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Visibility is decided at bind time, so a listener set after rows are bound shows the
        // buttons only once those rows are bound again.
        val editable = if (listener == null) View.GONE else View.VISIBLE
        holder.binding.btnCartInfo.visibility = editable
        holder.binding.btnCartDelete.visibility = editable
        // The position is read at tap time, so it follows the row after earlier rows are removed.
        // It is NO_POSITION (-1) while the row itself is being removed.
        holder.binding.btnCartInfo.setOnClickListener { listener?.onInfoClick(item, holder.bindingAdapterPosition) }
        holder.binding.btnCartDelete.setOnClickListener { listener?.onDeleteClick(item, holder.bindingAdapterPosition) }
    }
}
