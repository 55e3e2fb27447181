/*
 * Renders payment instructions as plain TextViews. bind wraps one title and one step list into a
 * single group. bindMultiple first clears the layout, then adds each group's title (empty when
 * null) followed by its steps numbered from 1, so a null step list adds only the title.
 */
package com.dortedex.net.payment.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dortedex.net.features.payment.models.PaymentStep

/** How to pay: a titled list of numbered steps, one group or several. */
class PaymentStepsCV(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun bind(title: String?, steps: List<String>?) = bindMultiple(listOf(PaymentStep(title, steps)))

    fun bindMultiple(groups: List<PaymentStep>) {
        removeAllViews()
        groups.forEach { group ->
            addView(TextView(context).apply { text = group.title.orEmpty() })
            group.steps.orEmpty().forEachIndexed { i, step -> addView(TextView(context).apply { text = "${i + 1}. $step" }) }
        }
    }
}
