/*
 * Shows DataTransfer rows with single-choice checkboxes and reports taps through a Listener. A tap
 * never changes the selection itself; the owner answers by calling selectItem or clearSelection.
 * selectedPosition is the one shared state: binding reads it for the checked state and the
 * outline, and both selection methods rebind only the rows whose look changes.
 */
package app.ixlatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemIxlaTroCheckBinding as CheckBoxBinding
import com.dortedex.net.R
import com.dortedex.net.ui.ixlaTro.models.DataTransfer

/** The transfer amounts of one package; rows can be chosen only when isEnabled. */
class TransferDataAdapter(
    private val transferList: List<DataTransfer>,
    private val isEnabled: Boolean
) : RecyclerView.Adapter<TransferDataAdapter.TransferViewHolder>() {

    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition = -1
    private var listener: Listener? = null

    interface Listener {
        fun onTransferSelected(item: DataTransfer, position: Int)
    }

    inner class TransferViewHolder(val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferViewHolder =
        TransferViewHolder(CheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TransferViewHolder, position: Int) {
        val item = transferList[position]
        with(holder.binding) {
            valueText.text = item.jmlTransfer
            subtitleText.text = item.desc
            // A row can be tapped only when the whole adapter is enabled and the item's own status
            // is true.
            checkBox.isEnabled = isEnabled && item.status
            checkBox.isChecked = position == selectedPosition
            container.setBackgroundResource(
                if (position == selectedPosition) R.drawable.bg_white_circle_blue_outline else R.drawable.bg_white_circle_outline
            )
            // Both the position and the listener are read when the tap happens, not at bind time,
            // so moved rows report their current index and a listener set later still receives the
            // tap.
            checkBox.setOnClickListener { listener?.onTransferSelected(item, holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = transferList.size

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Example: moving from 2 to 5 rebinds rows 2 and 5; passing -1 rebinds only the old row, as
     * clearSelection does.
     */
    fun selectItem(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous >= 0) notifyItemChanged(previous)
        if (position >= 0) notifyItemChanged(position)
    }

    fun clearSelection() {
        val previous = selectedPosition
        selectedPosition = -1
        if (previous >= 0) notifyItemChanged(previous)
    }
}
