package com.dortedex.net.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A dialog with a message and, when [icon] is not 0, an icon above it. */
class NotificationDialog(context: Context, message: String, icon: Int) : Dialog(context) {

    private val text = TextView(context).apply { this.text = message }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            if (icon != 0) addView(ImageView(context).apply { setImageResource(icon) })
            addView(text)
        })
    }

    /** Sets the message and shows the dialog. */
    fun showMessage(message: String) {
        text.text = message
        show()
    }
}
