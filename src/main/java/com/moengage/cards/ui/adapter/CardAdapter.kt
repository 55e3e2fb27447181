// Stand-in for the marketing SDK cards UI's card adapter contract (not served): makes and binds the holder for
// one card; CardListAdapter hands each card to it.
package com.moengage.cards.ui.adapter

import android.view.ViewGroup
import app.cards.data.Card

abstract class CardAdapter {
    abstract fun getItemViewType(position: Int, card: Card): Int

    abstract fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder

    abstract fun onBindViewHolder(viewHolder: CardViewHolder, position: Int, card: Card, cardListAdapter: CardListAdapter)
}
