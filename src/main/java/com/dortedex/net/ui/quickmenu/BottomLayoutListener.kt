/*
 * Builds the bottom grid's adapter only after its RecyclerView has been measured, because the cell
 * size comes from the view's own width and height. The adapter lists the stored unselected items
 * and reports each click to the activity as a bottom click.
 */
package com.dortedex.net.ui.quickmenu

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import com.dortedex.net.models.HomeItem
import com.dortedex.net.models.ParentHomeItem
import kotlinx.android.synthetic.main.activity_quickmenu.*

class BottomLayoutListener(
    private val view: View,
    private val item: ParentHomeItem,
    private val activity: QuickMenuActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() = with(view) {
        if (measuredWidth > 0 && measuredHeight > 0) {
            // Removing itself here makes the setup run once for each time the listener is
            // registered.
            viewTreeObserver.removeOnGlobalLayoutListener(this@BottomLayoutListener)

            val recyclerView = view as RecyclerView
            // Cells are half the height and a fifth of the width, so 1000x400 px gives 200x200
            // cells in rows of five. Group 1 makes these items draggable in edit mode.
            activity.adapterBot = QuickMenuActivity.ShortCutAdapter(
                context,
                item.unselectedHomeItem as MutableList<HomeItem>,
                recyclerView.height / 2,
                recyclerView.width / 5,
                1
            ) { item, position -> activity.onItemClick(item, false, position) }
            activity.vRecBot.adapter = activity.adapterBot
        }
    }

}
