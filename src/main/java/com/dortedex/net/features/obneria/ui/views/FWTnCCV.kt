/*
 * Builds the terms block in code as a vertical stack of text views: one title line, then one line
 * per wording entry, with a start-side icon when the entry's icon name matches a known one.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.obneria.model.TncFWConfig
import com.dortedex.net.features.obneria.enum_.FWTncIconEnum

/** The Flash War terms: a title, then one line per wording with its icon. */
class FWTnCCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(config: TncFWConfig) {
        // Clearing first makes a second bind replace the lines instead of adding to them.
        removeAllViews()
        addView(TextView(context).apply { text = config.title })
        config.tncWording.orEmpty().forEach { item ->
            addView(TextView(context).apply {
                text = item.wording
                // An unmatched icon name leaves the line without a drawable.
                FWTncIconEnum.values().firstOrNull { it.iconName == item.icon }
                    ?.let { setCompoundDrawablesWithIntrinsicBounds(it.icon, 0, 0, 0) }
            })
        }
    }
}
