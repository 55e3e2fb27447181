/*
 * Builds a vertical phone number field in code: an EditText with the phone input type above a red
 * error TextView that starts hidden. Callers get and set the text, show an error, cap the length
 * and register change listeners through this view. Focus requests on the layout go to the
 * EditText.
 */
package com.dortedex.net.features.registrations.views

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/** Phone number field: the input and, below it, its error text. */
class NumberFieldCv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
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
    }

    fun getText(): String = input.text.toString()

    fun setText(text: String) {
        input.setText(text)
        // Puts the cursor after the last character, so typing continues at the end of a value set
        // from code.
        input.setSelection(input.text.length)
    }

    /** Shows the message under the field; it is hidden again once the text changes. */
    fun setError(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces any filters already on the EditText with this single cap; with
        // setMaxLength(13), typed or pasted text is cut to 13 characters.
        input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun doAfterTextChange(action: (Editable?) -> Unit) {
        // Adds a listener on each call. Each listener hides the error before running action, and
        // only these listeners hide it, so an error stays visible until this method has been
        // called and the text then changes.
        input.doAfterTextChanged {
            error.visibility = View.GONE
            action(it)
        }
    }

    /**
     * Focus goes to the EditText, so the input takes it rather than the container.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        input.requestFocus(direction, previouslyFocusedRect)
}
