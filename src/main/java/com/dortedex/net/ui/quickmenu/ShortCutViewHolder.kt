/*
 * Binds one shortcut cell for either adapter, where the item group (0 top, 1 bottom) and edit mode
 * decide which listeners the cell gets. Outside edit mode a click only reports the item. In edit
 * mode, top cells clear themselves after reporting the item, bottom cells start a drag on long
 * press, and drag listeners on every cell handle the drop. Each bind resets background, visibility
 * and listeners, because recycled views keep the previous item's state.
 */
package com.dortedex.net.ui.quickmenu

import android.content.ClipData
import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.models.HomeItem
import com.dortedex.net.utils.beforeDrag
import com.dortedex.net.utils.getIconResource
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_shortcut.*

class ShortCutViewHolder(
    override val containerView: View,
    val onItemClick: (item: HomeItem, position: Int) -> Unit

) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // group of the top row, whose items show the delete badge in edit mode
    private var topGroup = 0
    // group of the bottom grid, whose items can be dragged in edit mode
    private val bottomGroup = 1

    fun bind(
        item: HomeItem,
        itemGroup: Int,
        editMode: Boolean
    ) {
        // Both views carry a tag with the bind-time position, because a drop can land on either
        // one and the drag listener reads the target's tag.
        containerView.tag = QuickMenuActivity.ShortCutAdapter.tag(adapterPosition, item, itemGroup)
        vCard.tag = QuickMenuActivity.ShortCutAdapter.tag(adapterPosition, item, itemGroup)
        // The callback gets a copy, so its values survive item.clear() in the top-row handlers
        // below.
        val clickItem = HomeItem(item.id, item.href, item.label, item.order, item.image)
        vNew.visibility = if (item.order == 99) View.VISIBLE else View.GONE

        if (itemGroup == topGroup && editMode) {
            vDelete.visibility = View.VISIBLE
            vCard.setOnClickListener {
                onItemClick(clickItem, adapterPosition)
                // Clearing the original empties the slot after onItemClick has appended the copy
                // to the bottom list.
                item.clear()
            }
            vDelete.setOnClickListener {
                onItemClick(clickItem, adapterPosition)
                item.clear()
            }
            vCardParent.setBackgroundResource(R.drawable.empty_outline)
        } else {
            vCardParent.setBackgroundColor(Color.TRANSPARENT)
            vDelete.visibility = View.GONE
            vCard.setOnClickListener { onItemClick(clickItem, adapterPosition) }
        }

        // An empty slot keeps its space (INVISIBLE, not GONE) but shows no card and no delete
        // badge.
        if (item.image == "") {
            vCard.visibility = View.INVISIBLE
            vDelete.visibility = View.GONE
        } else {
            vCard.visibility = View.VISIBLE
            vIcon.setImageResource(getIconResource(item.image))
        }

        vTitle.text = item.label
        val context = containerView.context
        if (context != null) {
            vTitle.setTextColor(ContextCompat.getColor(context, R.color.secondary))
        }

        if (editMode) {
            // This background overrides the transparent one set above for bottom cells in edit
            // mode.
            vCardParent.setBackgroundResource(R.drawable.empty_outline)
            containerView.setOnDragListener(QuickMenuActivity.ShortCutAdapter.ShortCutDragListener())
            vCard.setOnDragListener(QuickMenuActivity.ShortCutAdapter.ShortCutDragListener())
            if (bottomGroup == itemGroup) {
                // Only bottom cells can be dragged. The lambda returns the drag start result, so
                // the long press counts as handled only when the drag actually started.
                vCard.setOnLongClickListener { view ->
                    beforeDrag()
                    vCard.visibility = View.INVISIBLE
                    val dragData = ClipData.newPlainText("", "")
                    val shadow = View.DragShadowBuilder(view)
                    // the card is passed as local state; its tag describes the dragged item
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(dragData, shadow, vCard, 0)
                    } else {
                        view.startDrag(dragData, shadow, vCard, 0)
                    }
                }
            }
        } else {
            vCardParent.setBackgroundColor(Color.TRANSPARENT)
            // The listeners are removed explicitly so that a recycled view that was last bound in
            // edit mode stops accepting drags and long presses.
            containerView.setOnDragListener(null)
            vCard.setOnDragListener(null)
            vCard.setOnLongClickListener(null)
        }

    }

}
