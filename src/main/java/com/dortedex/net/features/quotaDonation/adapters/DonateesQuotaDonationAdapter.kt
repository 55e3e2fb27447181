/*
 * Lists donatees, each row showing a name, a description, an image and a donate button.
 * onCreateViewHolder inflates a row, and ViewHolder.bind fills it. A button click hands that row's
 * model to the listener set through setOnClickListener.
 */
package com.dortedex.net.features.quotaDonation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.DonateeItemBinding

class DonateesQuotaDonationAdapter(
    context: Context,
    val list: List<DonateeModel>,
    val listImage: List<Any?>?
) : BaseListAdapter<DonateeModel, DonateesQuotaDonationAdapter.ViewHolder>(context, list.toMutableList(), 9) {

    /**
     * The listener is read when the button is clicked, not when the row is bound. One set after
     * binding therefore still applies, and until then clicks do nothing.
     */
    private var onClickListener: ((DonateeModel) -> Unit)? = null

    fun setOnClickListener(action: (DonateeModel) -> Unit) {
        onClickListener = action
    }

    inner class ViewHolder(private val binding: DonateeItemBinding): BaseViewHolder(binding.root) {
        override fun bind(item: DonateeModel): Unit = with(binding) {
            nameView.text = item.name
            descView.text = item.desc
            seeDetailBtn.setupButton(
                ButtonType.PRIMARY_ROUNDED,
                context.getString(R.string.donate_lbl).uppercase()
            ) {
                onClickListener?.invoke(item)
            }
            Glide.with(context)
                .load(item.image)
                .into(imageView)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches row views itself.
        return ViewHolder(DonateeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun loadMore() {
    }
}
