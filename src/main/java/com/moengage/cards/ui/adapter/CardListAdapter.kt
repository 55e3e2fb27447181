// Stand-in for the marketing SDK cards UI's list adapter (not served): holds the shown cards and hands each
// to the CardAdapter; a deleted card leaves the list and is deleted through the cards helper for the default instance.
package com.moengage.cards.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.data.Card
import com.moengage.cards.core.MoECardHelper

class CardListAdapter(private val context: Context, private val cardAdapter: CardAdapter) :
    RecyclerView.Adapter<CardViewHolder>() {
    private val cards = mutableListOf<Card>()

    fun submitList(list: List<Card>) {
        cards.clear()
        cards.addAll(list)
        notifyDataSetChanged()
    }

    fun deleteCard(position: Int, card: Card) {
        if (position !in cards.indices) return
        cards.removeAt(position)
        notifyItemRemoved(position)
        MoECardHelper.e(context, card)
    }

    override fun getItemViewType(position: Int): Int = cardAdapter.getItemViewType(position, cards[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        cardAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) =
        cardAdapter.onBindViewHolder(holder, position, cards[position], this)

    override fun getItemCount(): Int = cards.size
}
