package com.dortedex.net.utils

import android.support.v7.widget.RecyclerView
import android.view.HapticFeedbackConstants
import com.dortedex.net.R

/** The drawable named [name] (a quick-menu item's image), or 0 when there is none. */
fun getIconResource(name: String): Int =
    runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrDefault(0)

/** Feedback given as a shortcut is picked up for dragging. */
fun RecyclerView.ViewHolder.beforeDrag() {
    itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}
