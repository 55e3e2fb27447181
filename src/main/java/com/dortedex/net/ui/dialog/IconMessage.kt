/*
 * Shows a short toast whose view is built in code, with the icon left of the message and both
 * centred vertically.
 */
package com.dortedex.net.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/** A short message with an icon beside it, shown as a toast. */
class IconMessage(private val context: Context, private val message: String, private val icon: Int) {

    /**
     * Custom toast views are deprecated, and newer Android may not show them while the app is in
     * the background. The annotation only silences the warning.
     */
    @Suppress("DEPRECATION")
    fun show() {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(ImageView(context).apply { setImageResource(icon) })
            addView(TextView(context).apply { text = message })
        }
        Toast(context).apply { duration = Toast.LENGTH_SHORT; view = content }.show()
    }
}
