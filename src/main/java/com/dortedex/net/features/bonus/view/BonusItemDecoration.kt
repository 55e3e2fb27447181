package com.dortedex.net.features.bonus.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the bonus rows: a gap above every row but the first. */
class BonusItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (GAP_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = gap
    }

    private companion object {
        const val GAP_DP = 8
    }
}
