/*
 * Builds each cell in code as an image view that keeps its aspect ratio. On bind it sets a
 * drawable resource from the item, and a tap passes that item to the listener, if one has been
 * set.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import models.UnipinItem

/** The Unipin voucher grid: one game logo a cell; a tap reports the item. */
class VoucherItemAdapter(private val context: Context, private val items: List<UnipinItem>) :
    RecyclerView.Adapter<VoucherItemAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(data: UnipinItem)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AppCompatImageView(context).apply { adjustViewBounds = true })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // item.image is used as a drawable resource id, so it must name an existing resource.
        holder.image.setImageResource(item.image)
        holder.image.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
