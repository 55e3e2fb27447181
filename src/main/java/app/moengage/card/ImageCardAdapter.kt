/*
 * Shows cards as images only and reports each tap on one. bind loads the image with Glide; a click
 * on the row passes the card's raw data with the IMAGE widget id to MoeCardManager.showCard, then
 * calls the optional onClick with the card and its position.
 */
package app.moengage.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.card.CardModel
import app.moengage.MoeCardManager
import app.ui.binding.CardImageBinding
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.core.BaseListAdapter.BaseViewHolder
import com.dortedex.net.moengage.MoeCardWidget
import com.bumptech.glide.Glide

/**
 * The items are copied into a new mutable list, so the caller's list stays separate from the
 * adapter's.
 */
class ImageCardAdapter(
    context: Context,
    items: List<CardModel>,
    val onClick: ((data: CardModel, position: Int) -> Unit)?
) : BaseListAdapter<CardModel, ImageCardAdapter.ImageCardViewHolder>(context, items.toMutableList(), 9) {

    /**
     * Empty, so nothing is added when the base class asks for more items.
     */
    override fun loadMore() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageCardViewHolder {

        return ImageCardViewHolder(
            CardImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ImageCardViewHolder(
        private val binding: CardImageBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: CardModel) {
            binding.apply {
                // Placeholder resource shown while the image loads
                Glide.with(binding.root)
                    .load(item.imageUrl)
                    .placeholder(2131101262)
                    .into(imageView)

                // The whole row is the only tap target, so every tap is reported as IMAGE;
                // layoutPosition is read at tap time so it matches the row's current place.
                itemView.setOnClickListener {
                    MoeCardManager.showCard(item.raw, MoeCardWidget.IMAGE.id)
                    onClick?.invoke(item, layoutPosition)
                }
            }
        }
    }
}
