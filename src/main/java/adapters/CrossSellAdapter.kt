/*
 * Keeps the offers in the caller's mutable list plus one selected index. clear, addItems,
 * selectItem and clearSelection notify nothing, so the caller must refresh afterwards. A tap never
 * changes the selection itself: it tells the listener whether to add or remove. The highlight
 * moves only when selectItem or clearSelection is called.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.payment.models.CrossSellItem
import com.dortedex.net.payment.models.PaymentOption

/**
 * Cross-sell offers in a row: name, volume and validity. A tap adds the offer ("insert") or, on the
 * chosen one, removes it ("delete"); without load-more only the first [contentItem] offers show.
 */
class CrossSellAdapter(
    private val items: MutableList<CrossSellItem>,
    private val contentItem: Int = 0,
    private val isLoadMore: Boolean = false
) : RecyclerView.Adapter<CrossSellAdapter.Holder>() {

    /**
     * Secondary constructor for callers that pass a context; it delegates without keeping it.
     */
    constructor(context: Context, items: MutableList<CrossSellItem>, contentItem: Int, isLoadMore: Boolean) :
        this(items, contentItem, isLoadMore)

    interface CategoryPackageAdapter {
        fun onItemAction(loadMore: PaymentOption, position: Int, addPackage: Boolean, it: Any)
    }

    class Holder(row: LinearLayout, val name: TextView, val volume: TextView, val expired: TextView) : RecyclerView.ViewHolder(row)

    private var listener: CategoryPackageAdapter? = null
    /**
     * NO_POSITION (-1) means nothing is chosen, so any tap then counts as an add.
     */
    private var selected = RecyclerView.NO_POSITION

    fun setListener(listener: CategoryPackageAdapter) { this.listener = listener }

    fun clear() = items.clear()

    fun addItems(data: List<CrossSellItem>) { items.addAll(data) }

    fun selectItem(position: Int) { selected = position }

    fun clearSelection() { selected = RecyclerView.NO_POSITION }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val name = TextView(context)
        val volume = TextView(context)
        val expired = TextView(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(volume)
            addView(expired)
        }
        return Holder(row, name, volume, expired)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.volume.text = item.volume
        holder.expired.text = item.expired
        // The highlight uses View.isSelected and is refreshed only when the row is rebound.
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            // With selected 2, tapping row 2 gives add false and "delete", while tapping row 4
            // gives add true and "insert".
            val add = at != selected
            // The first argument is a PaymentOption built from the offer's name and its index.
            listener?.onItemAction(PaymentOption(items[at].name, at), at, add, if (add) "insert" else "delete")
        }
    }

    /**
     * With 10 offers, contentItem 3 and no load-more, 3 rows show. With contentItem 0 or
     * isLoadMore, all 10 show. With 2 offers and contentItem 3, 2 show.
     */
    override fun getItemCount() = if (isLoadMore || contentItem <= 0) items.size else minOf(items.size, contentItem)
}
