/*
 * Lists IouDenomModel amounts as ReceiptRowHolder rows showing the formatted pulse and total, and
 * tracks a single selectedPosition. Before any pick, every row is fully opaque. After a tap, the
 * picked row is marked selected, the others fade to 0.6, and the listener set through
 * setListenerClaim receives the item. clear empties the caller's list and resets the pick.
 */
package com.dortedex.net.features.iou.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model2.IouDenomModel
import com.dortedex.net.features.order.adapters.ReceiptRowHolder

/** The pulsa darurat amounts; the picked row is highlighted and reported to the listener. */
class IouDenomAdapter(
    private val context: Context,
    private val items: ArrayList<IouDenomModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DenomClickListener {
        fun onClick(item: IouDenomModel, position: Int)
    }

    private var listener: DenomClickListener? = null
    /**
     * NO_POSITION means nothing has been picked yet, which keeps every row opaque.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setListenerClaim(listener: DenomClickListener) {
        this.listener = listener
    }

    fun clear() {
        items.clear()
        // Resetting the pick keeps a stale index from highlighting a row of the next list.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun addItems(list: List<IouDenomModel>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReceiptRowHolder(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ReceiptRowHolder).run {
            bind(item.pulse.formatted, item.total.formatted)
            itemView.isSelected = position == selectedPosition
            // For example, with rows 0 to 2 and row 1 picked, rows 0 and 2 get an alpha of 0.6 and
            // row 1 keeps 1.
            itemView.alpha = if (selectedPosition == RecyclerView.NO_POSITION || itemView.isSelected) 1f else 0.6f
            itemView.setOnClickListener {
                val clicked = holder.bindingAdapterPosition
                if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = clicked
                // A full refresh is needed because every row's alpha changes when the pick
                // changes, not just the two rows involved.
                notifyDataSetChanged()
                listener?.onClick(items[clicked], clicked)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
