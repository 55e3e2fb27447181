/*
 * Lists quick replies as plain TextViews made in code with fixed padding, one per reply. Binding
 * sets the label text and a click listener that passes the bound reply to the callback.
 */
package chat

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentaria.dolphin.dolphinlib.data.model.DolphinQuickReply

/** The quick replies of a chat row, one tappable label each; a tap hands the reply to [onSelect]. */
class QuickReplyAdapter(
    private val context: Context,
    private val items: List<DolphinQuickReply>,
    private val onSelect: (DolphinQuickReply) -> Unit
) : RecyclerView.Adapter<QuickReplyAdapter.ViewHolder>() {

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(context).apply { setPadding(24, 12, 24, 12) })

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        // The listener is set again on every bind, so a recycled label reports the reply it now
        // shows.
        holder.label.setOnClickListener { onSelect(item) }
    }
}
