/*
 * Gives each persona item a 6 dp horizontal gap on one side, chosen by whether its adapter
 * position is odd or even.
 */
package com.dortedex.net.features.byop.recommendation.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx

/**
 * Items at odd positions get spacing on their left, the others on their right.
 */
class PersonaItemOffsetDecoration : RecyclerView.ItemDecoration() {
    private fun isRightPosition(parent: RecyclerView, child: View): Boolean {
        // Position 3 gives 3 % 2 == 1, so the result is true. RecyclerView.NO_POSITION (-1) gives
        // -1 in Kotlin, so an unplaced item takes the even branch.
        return parent.getChildAdapterPosition(child) % 2 == 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isRightPosition(parent, view)) {
            outRect.left = 6.dpToPx
            outRect.right = 0.dpToPx
        } else {
            outRect.left = 0.dpToPx
            outRect.right = 6.dpToPx
        }
    }
}
