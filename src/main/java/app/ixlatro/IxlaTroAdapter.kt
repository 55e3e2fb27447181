/*
 * Shows transfer entries as rows and reports a tap on an active entry to one registered listener.
 * When isEnable is true, the row at selectedPosition gets the blue outline, and a tap on an entry
 * whose status is false shows a warning popup instead of reporting it. Entries whose status is
 * false are greyed out whether or not the adapter is enabled. A tapped row turns blue at once, but
 * it stays blue on a later rebind only if the owner then calls setSelectedPosition, because the
 * click itself never changes selectedPosition.
 */
package app.ixlatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemIxlaTroBinding
import com.dortedex.net.R
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.ixlaTro.models.DataTransfer

class IxlaTroAdapter(
    private val transferTotal: List<DataTransfer>,
    private val isEnable: Boolean
) : RecyclerView.Adapter<IxlaTroAdapter.IxlaTroViewHolder>() {

    /**
     * Position of the highlighted row; -1 matches no row, so every row gets the plain outline.
     */
    private var selectedPosition = -1
    private var listener: OnTransferSelectedListener? = null

    interface OnTransferSelectedListener {
        fun onTransferSelected(item: DataTransfer, position: Int)
    }

    inner class IxlaTroViewHolder(val binding: ItemIxlaTroBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Captured once when the holder is created, before any grey styling is applied, so an
         * active row that reuses a holder from an inactive one can get its original colors and
         * background back.
         */
        val defaultSubtitleColors = binding.subtitleText.textColors
        val defaultTitleColors = binding.titleText.textColors
        val defaultBackground = binding.innerLayout.background

        fun bind(item: DataTransfer) {
            binding.subtitleText.text = item.jmlTransfer
            // The title is the transfer_quota_desc_exp string with item.exp filled in; the
            // subtitle shows jmlTransfer as it is.
            binding.titleText.text = itemView.context.getString(R.string.transfer_quota_desc_exp, item.exp)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IxlaTroViewHolder {
        val binding = ItemIxlaTroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IxlaTroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IxlaTroViewHolder, position: Int) {
        holder.bind(transferTotal[position])

        val binding = holder.binding

        // When isEnable is false no click listener is set and the selection outline is skipped, so
        // rows cannot be selected.
        if (isEnable) {
            // This resets a recycled row to the plain outline. The selected row gets the
            // highlighted outline.
            if (position != selectedPosition) {
                binding.innerLayout.setBackgroundResource(R.drawable.bg_white_circle_outline)
            } else {
                binding.innerLayout.setBackgroundResource(R.drawable.bg_white_circle_blue_outline)
            }

            // The lambda captures the position from this bind and reads the entry's status when
            // the tap happens, not when the row is bound.
            binding.innerLayout.setOnClickListener { view ->
                if (transferTotal[position].status) {
                    binding.innerLayout.setBackgroundResource(R.drawable.bg_white_circle_blue_outline)
                    listener?.onTransferSelected(transferTotal[position], position)
                } else {
                    Utils.showNotificationPopup(
                        holder.itemView.context,
                        holder.itemView.rootView,
                        holder.itemView.context.getString(R.string.transfer_qouta_max),
                        holder.itemView.context.resources.getResourceEntryName(R.drawable.ic_warning),
                        "warning"
                    )
                }
            }
        }

        // This runs after the outline branch, so it overrides it. For example, if selectedPosition
        // is 2 and entry 2 has status false, row 2 shows the inactive background, not the blue
        // outline.
        if (!transferTotal[position].status) {
            binding.innerLayout.setBackgroundResource(R.drawable.bg_black50_circle_inactive)
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.colorGrey)
            )
            binding.titleText.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.colorGrey)
            )
        } else {
            binding.subtitleText.setTextColor(holder.defaultSubtitleColors)
            binding.titleText.setTextColor(holder.defaultTitleColors)
            // When the adapter is disabled the outline branch above did not run, so an active row
            // needs the inflated background restored in case its holder last showed an inactive
            // entry.
            if (!isEnable) {
                binding.innerLayout.background = holder.defaultBackground
            }
        }
    }

    override fun getItemCount(): Int = transferTotal.size

    /**
     * notifyDataSetChanged rebinds every row, so the old highlighted row goes back to plain and
     * the new one turns blue.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnTransferSelectedListener?) {
        this.listener = listener
    }
}
