/*
 * Binds each AutoRepurchaseItem to ItemAutoRepurchaseBinding, showing its name and wiring the stop
 * button to onStopClicked. The list is only read here, so a caller that removes a stopped item
 * must notify the adapter itself.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemAutoRepurchaseBinding
import entities.AutoRepurchaseItem

/** The packages on automatic activation, each with a button that stops it. */
class AutomaticActivationAdapter(
    private val context: Context,
    private val list: MutableList<AutoRepurchaseItem>,
    private val onStopClicked: (AutoRepurchaseItem) -> Unit
) : RecyclerView.Adapter<AutomaticActivationAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAutoRepurchaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAutoRepurchaseBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = list[position]
        nameTv.text = item.name
        // Captures the bound item rather than its position, so the callback gets that package even
        // if rows shift.
        stopBtn.setOnClickListener { onStopClicked(item) }
    }
}
