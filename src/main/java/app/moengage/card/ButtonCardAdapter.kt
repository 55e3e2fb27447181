/*
 * Lists cards as rows with text, a button and a Glide-loaded image, and reports taps on them. Each
 * tap first passes the card's raw data and a widget id to MoeCardManager.showCard, then calls the
 * optional onClick with the card and its position.
 */
package app.moengage.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.card.CardModel
import app.moengage.MoeCardManager
import com.dortedex.net.databinding.ButtonCardBinding
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.core.BaseListAdapter.BaseViewHolder
import com.dortedex.net.moengage.MoeCardWidget
import com.bumptech.glide.Glide

/**
 * The items are copied with toMutableList, so later changes to the caller's list do not reach the
 * adapter.
 */
class ButtonCardAdapter(
    context: Context,
    items: List<CardModel>,
    val onClick: ((data: CardModel, position: Int) -> Unit)?
) : BaseListAdapter<CardModel, ButtonCardAdapter.ButtonCardViewHolder>(context, items.toMutableList(), 9) {

    /**
     * Left empty, so this adapter adds nothing when the base class asks for more items.
     */
    override fun loadMore() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonCardViewHolder {

        return ButtonCardViewHolder(
            ButtonCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ButtonCardViewHolder(
        private val binding: ButtonCardBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: CardModel) {
            binding.apply {
                title.text = item.title
                description.text = item.description
                date.text = item.date
                button.text = item.buttonText

                // Placeholder resource shown while the image loads
                Glide.with(binding.root)
                    .load(item.imageUrl)
                    .placeholder(2131101262)
                    .into(image)

                // Listeners are set again on every bind, replacing those left by whatever card a
                // recycled holder showed before.
                button.setOnClickListener {
                    MoeCardManager.showCard(item.raw, MoeCardWidget.BUTTON.id)
                    // layoutPosition is read when the tap happens, not at bind time, so it matches
                    // where the row sits now.
                    onClick?.invoke(item, layoutPosition)
                }

                itemView.setOnClickListener {
                    MoeCardManager.showCard(item.raw, MoeCardWidget.IMAGE.id)
                    onClick?.invoke(item, layoutPosition)
                }
            }
        }
    }
}
