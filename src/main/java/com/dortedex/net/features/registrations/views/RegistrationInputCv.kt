package com.dortedex.net.features.registrations.views

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/** A registration document field (NIK, KK, PUK): the input and, below it, its error text. */
class RegistrationInputCv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    private val error = TextView(context).apply {
        setTextColor(Color.RED)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        // The field's android:hint (in its layout) names what to type.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).run { input.hint = getText(0); recycle() }
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(error)
        input.doAfterTextChanged { error.visibility = View.GONE }
    }

    val fieldValue: String
        get() = input.text.toString()

    /** Shows the message under the field; it is hidden again once the text changes. */
    fun setInputErrorView(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }
}
