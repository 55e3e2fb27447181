/*
 * Binds each option's name into a platform single-line list row and calls the callback with that
 * option when the row is tapped. The list is fixed at construction, so item count and positions
 * come straight from it.
 */
package gametokenadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zenvavik.FieldDataModel

/** The server choices of a game-token field, one row each; a tap hands the option to [onSelect]. */
class ServerOptionAdapter(
    private val options: List<FieldDataModel>,
    private val onSelect: (FieldDataModel) -> Unit
) : RecyclerView.Adapter<ServerOptionAdapter.OptionViewHolder>() {

    class OptionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The cast holds because the root of simple_list_item_1 is a TextView, and passing false
     * leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.textView.text = option.name
        /**
         * A new listener is set on every bind so that a recycled row reports the option now at its
         * position, not one bound earlier.
         */
        holder.textView.setOnClickListener { onSelect(option) }
    }

    override fun getItemCount(): Int = options.size
}
