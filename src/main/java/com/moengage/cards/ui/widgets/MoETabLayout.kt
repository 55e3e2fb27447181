/*
 * Stretches a Material TabLayout so its tabs share the full screen width. Before each measure pass
 * it sets every tab view's minimum width to the screen width divided by the tab count, then lets
 * TabLayout measure as usual.
 */
package com.moengage.cards.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.Keep
import com.google.android.material.tabs.TabLayout
import logging.Logger

@Keep
class MoETabLayout : TabLayout {
    private val tag = "CardsUI_3.1.1_MoETabLayout"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Spread the tabs evenly across the full screen width.
            val slidingTabStrip = getChildAt(0) as ViewGroup
            val tabCount = slidingTabStrip.childCount
            if (tabCount != 0) {
                val screenWidth = context.resources.displayMetrics.widthPixels
                // Integer division floors, so 1080 px over 4 tabs gives 270, and over 7 tabs gives
                // 154.
                val minTabWidth = screenWidth / tabCount
                for (i in 0 until tabCount) {
                    val tabView = slidingTabStrip.getChildAt(i)
                    tabView.minimumWidth = minTabWidth
                }
            }
        } catch (e: Exception) {
            Logger.print(1, e) { "$tag onMeasure() : " }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
