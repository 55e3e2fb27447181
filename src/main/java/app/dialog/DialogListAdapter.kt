/*
 * Shows a list of DialogListModel rows, each with its title and a selected or unselected icon
 * chosen by the item's status flag. The base adapter gets a mutable copy of the list. Binding
 * reads the original listItem to spot the last row, whose divider is painted flat grey instead of
 * the layout's background.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageTextBinding4
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.helper.DialogListModel

class DialogListAdapter(
    context: Context,
    val listItem: List<DialogListModel>
    ) : BaseListAdapter<DialogListModel, DialogListAdapter.ViewHolder>(context, listItem.toMutableList(), 9) {
    inner class ViewHolder(private val binding: ImageTextBinding4) : BaseViewHolder(binding.root) {
        /**
         * Captured once per holder so a recycled row that was previously last can get the layout's
         * divider background back; newDrawable gives each bind its own drawable.
         */
        private val defaultDividerBackground = binding.divider.background?.constantState

        override fun bind(item: DialogListModel) {
            if (layoutPosition == listItem.size - 1) {
                binding.divider.setBackgroundColor(context.resources.getColor(R.color.grey_EEF2F9))
            } else {
                binding.divider.background = defaultDividerBackground?.newDrawable()
            }
            binding.textView.text = item.title
            setStatusIcon(item.status,binding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ImageTextBinding4 = ImageTextBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun loadMore() {}

    private fun setStatusIcon(status: Boolean, binding: ImageTextBinding4) {
        if (status) {
            binding.imageView.setImageResource(R.drawable.ic_selected)
        } else {
            binding.imageView.setImageResource(R.drawable.ic_unselect)
        }
    }
}
