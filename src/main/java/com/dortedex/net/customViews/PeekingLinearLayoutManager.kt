/*
 * A LinearLayoutManager whose three layout-params factories all pass their result through
 * applyPeekSize, which overwrites the main-axis size with a fixed fraction of the padded
 * RecyclerView size. Only the attribute constructor exists, the form used when the manager is
 * named in layout XML.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager: LinearLayoutManager {

    /**
     * Fraction of the padded size given to one item. A 1000 px wide list with 40 px side padding
     * has 920 px available, so each item gets 828 px and 92 px are left for the next one.
     */
    private val peekRatio = 0.9f

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    // Shrinks each item along the scroll axis so that the next item peeks into view
    private fun applyPeekSize(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Only the main-axis size is replaced. The cross-axis size set by super stays as it is.
        when (orientation) {
            RecyclerView.HORIZONTAL -> params.width = (availableWidth * peekRatio).toInt()
            RecyclerView.VERTICAL   -> params.height = (availableHeight * peekRatio).toInt()
        }
        return params
    }

    /**
     * Reads the manager's current width, which is 0 until the RecyclerView has been measured.
     */
    private val availableWidth: Int
        get() = width - paddingLeft - paddingRight

    private val availableHeight: Int
        get() = height - paddingTop - paddingBottom

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(context, attrs))
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(lp))
    }
}
