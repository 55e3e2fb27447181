/*
 * Shows send-quota packages as rows with a checkbox. After a rebind, only the row at
 * selectedPosition is drawn checked. A click on a checkbox reports the item, its position and the
 * new checked state to the registered listener. Unchecking also resets the stored position to -1,
 * while checking leaves it to the owner to call setSelectedPosition. A checked-change listener
 * switches the row outline between blue and plain whenever the box state changes.
 */
package app.ixlatro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemIxlaTroCheckBinding as CheckBoxBinding
import com.dortedex.net.R
import com.dortedex.net.ui.ixlaTro.models.ResponseGetSendQuota

class SendQuotaAdapter(
    private val quotaList: List<ResponseGetSendQuota>
) : RecyclerView.Adapter<SendQuotaAdapter.SendQuotaViewHolder>() {

    /**
     * Row drawn checked on bind; -1 means none, and setSelectedPosition sets it from outside.
     */
    private var selectedPosition = -1
    private var listener: OnQuotaSelectedListener? = null

    interface OnQuotaSelectedListener {
        fun onItemChecked(item: ResponseGetSendQuota, position: Int, isSelected: Boolean)
    }

    inner class SendQuotaViewHolder(val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        fun bind(item: ResponseGetSendQuota) {
            binding.valueText.text = item.packageName
            binding.subtitleText.text = item.quota
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendQuotaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CheckBoxBinding.inflate(inflater, parent, false)
        return SendQuotaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SendQuotaViewHolder, position: Int) {
        val holderBinding = holder.binding

        holder.bind(quotaList[position])

        // checkBox tetap OFF
        if (position != selectedPosition) {
            holderBinding.checkBox.isChecked = false
        } else {
            holderBinding.checkBox.isChecked = true
        }

        // CheckBox toggles itself before the click listener runs, so isChecked here is the new
        // state the listener is told about.
        holderBinding.checkBox.setOnClickListener { view ->
            if ((view as CheckBox).isChecked) {
                listener?.onItemChecked(quotaList[position], position, true)
            } else {
                selectedPosition = -1
                listener?.onItemChecked(quotaList[position], position, false)
            }
        }

        // This is attached after isChecked is assigned above. On a reused holder, the listener
        // from the earlier bind is still attached and updates the same container when the state
        // changes. On a first bind, the outline is left as inflated.
        holderBinding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            updateItemBackground(holderBinding, button, isChecked)
        }
    }

    /**
     * Picks the container outline from the checked state: blue when checked, plain when not.
     */
    private fun updateItemBackground(holder: CheckBoxBinding, button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            holder.container.setBackgroundResource(R.drawable.bg_white_circle_blue_outline)
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_white_circle_outline)
        }
    }

    override fun getItemCount(): Int = quotaList.size

    /**
     * notifyDataSetChanged rebinds every row, so any previously checked row is drawn unchecked.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    fun setOnItemCheckListener(listener: OnQuotaSelectedListener?) {
        this.listener = listener
    }
}
