/*
 * Shows a row of cards under an optional title and description. setupMoeCardView fills both texts
 * and hides each one that is empty. It then installs a new horizontal layout manager and adapter
 * and brings startPosition into view. The adapter hides each card's texts only when the type
 * equals the banner key. A tap reports the card and its adapter position at the time of the tap.
 */
package com.dortedex.net.moengage.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemMoeCardBinding
import com.dortedex.net.databinding.ViewMoeCardBinding
import com.dortedex.net.moengage.MoeCardType

/** MoEngage cards under a title; a banner type shows images only, the others their text too. */
class MoeCardCv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views to this layout, so nothing else has
     * to add them.
     */
    private val binding = ViewMoeCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The views added by the inflation above stack top to bottom.
        orientation = VERTICAL
    }

    fun setupMoeCardView(
        title: String,
        description: String,
        type: String,
        data: List<CardModel>,
        startPosition: Int,
        onClick: (CardModel, Int) -> Unit
    ) {
        binding.title.text = title
        binding.title.isVisible = title.isNotEmpty()
        binding.description.text = description
        binding.description.isVisible = description.isNotEmpty()
        binding.cardList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // showText is false only for the banner key, so every other type string, unknown ones
        // included, shows the card texts.
        binding.cardList.adapter = CardAdapter(data, type != MoeCardType.BANNER.key, onClick)
        binding.cardList.scrollToPosition(startPosition)
    }

    private class CardAdapter(
        private val cards: List<CardModel>,
        private val showText: Boolean,
        private val onClick: (CardModel, Int) -> Unit
    ) : RecyclerView.Adapter<CardAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemMoeCardBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemMoeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val card = cards[position]
            with(holder.binding) {
                // The image is loaded for every type; only the two texts depend on showText.
                Glide.with(root).load(card.imageUrl).into(image)
                title.text = card.title
                description.text = card.description
                title.isVisible = showText
                description.isVisible = showText
                // The position is read when the tap happens rather than captured at bind, so it
                // follows later shifts in the list. It can be NO_POSITION (-1) while the holder is
                // being removed.
                root.setOnClickListener { onClick(card, holder.bindingAdapterPosition) }
            }
        }
    }
}
