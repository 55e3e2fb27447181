/*
 * Renders each PaymentInfoGroup as one TextView built from its title, numbered info items and
 * lettered options. clear and addItems change the backing list and redraw everything. Taps pass
 * the group to the optional listener, whose callback does nothing unless overridden.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.payment.models.PaymentInfoGroup

/** The terms of a payment method: one row a group, its points numbered and their sub-points lettered. */
class InfoAdapter(private val context: Context, private val items: ArrayList<PaymentInfoGroup>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun onItemClicked(group: PaymentInfoGroup) {}
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<PaymentInfoGroup>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * An anonymous holder wraps a bare TextView, and onBindViewHolder casts itemView back to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = items[position]
        (holder.itemView as TextView).text = buildString {
            append(group.title)
            group.info.forEachIndexed { i, item ->
                append("\n${i + 1}. ${item.title}")
                // The letter comes from each option's index field, not its order: index 0 gives
                // "a." and index 2 gives "c.".
                item.options.forEach { append("\n    ${'a' + it.index}. ${it.title}") }
            }
        }
        // Without a listener the tap is ignored.
        holder.itemView.setOnClickListener { listener?.onItemClicked(group) }
    }

    override fun getItemCount() = items.size
}
