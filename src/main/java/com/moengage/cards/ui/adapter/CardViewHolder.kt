// Stand-in for the marketing SDK cards UI's card view holder (not served): the holder every card adapter builds.
package com.moengage.cards.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
