package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.payment.models.PaymentInfoGroup

/**
 * The terms of the pay-later methods, one block per section: the heading, then its numbered
 * points with their lettered sub-points.
 */
class InfoTermCondAdapter(
    private val context: Context,
    private val items: ArrayList<PaymentInfoGroup>
) : RecyclerView.Adapter<InfoTermCondAdapter.Holder>() {

    /** Taps on a section; it has none yet, so every callback has a default. */
    interface Listener

    private var listener: Listener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun clear() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addItems(list: List<PaymentInfoGroup>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = items[position]
        val html = StringBuilder("<b>${group.title}</b>")
        group.info.forEachIndexed { i, item ->
            html.append("<br/>${i + 1}. ${item.title}")
            item.options.forEach { html.append("<br/>&nbsp;&nbsp;${'a' + it.index}. ${it.title}") }
        }
        holder.text.text = HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount() = items.size
}
