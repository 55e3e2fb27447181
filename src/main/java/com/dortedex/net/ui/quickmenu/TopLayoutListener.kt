/*
 * Builds the top row's adapter only after its RecyclerView has been measured, because the cell
 * size comes from the view's width and height. The adapter lists the stored selected items and
 * reports each click to the activity as a top click.
 */
package com.dortedex.net.ui.quickmenu

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import com.dortedex.net.models.HomeItem
import com.dortedex.net.models.ParentHomeItem
import kotlinx.android.synthetic.main.activity_quickmenu.*

class TopLayoutListener(
    private val view: View,
    private val item: ParentHomeItem,
    private val activity: QuickMenuActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() = with(view) {
        if (measuredWidth > 0 && measuredHeight > 0) {
            // Removing itself here makes the setup run once for each time the listener is
            // registered.
            viewTreeObserver.removeOnGlobalLayoutListener(this@TopLayoutListener)

            val recyclerView = view as RecyclerView
            // This is one full-height row of cells, each a fifth of the width, so a 1000 px wide
            // view gives 200 px cells. Group 0 makes these items show the delete badge in edit
            // mode.
            activity.adapterTop = QuickMenuActivity.ShortCutAdapter(
                context,
                item.selectedHomeItem as MutableList<HomeItem>,
                recyclerView.height,
                recyclerView.width / 5,
                0
            ) { item, position -> activity.onItemClick(item, true, position) }
            activity.vRecTop.adapter = activity.adapterTop
        }
    }

}
