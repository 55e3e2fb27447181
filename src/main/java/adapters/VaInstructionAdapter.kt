/*
 * Builds each step as a full-width, wrap-height TextView in code. It prefixes the step with its
 * 1-based number.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The numbered steps for paying into a virtual account, one line each. */
class VaInstructionAdapter(private val instructions: List<String>) : RecyclerView.Adapter<VaInstructionAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Numbering comes from the position, not the text. For example, index 0 "Open the app"
        // shows "1. Open the app".
        holder.text.text = "${position + 1}. ${instructions[position]}"
    }

    override fun getItemCount() = instructions.size
}
