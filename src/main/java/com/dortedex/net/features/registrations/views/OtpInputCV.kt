/*
 * Builds a vertical code field in code: a numeric EditText capped at
 * OTPRegistrationActivity.MAX_OTP_LENGTH characters above a red error TextView that starts hidden.
 * showErrorOtp shows the message, a listener added through doOnTextChange hides it on the next
 * edit, and focus requests go to the EditText.
 */
package com.dortedex.net.features.registrations.views

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.dortedex.net.features.registrations.otp.OTPRegistrationActivity

/** The OTP code field: digits only, up to the code's length, with its error text below. */
class OtpInputCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        // LengthFilter cuts typed or pasted text to the limit, and the limit is read from
        // OTPRegistrationActivity, so changing that constant changes this field.
        filters = arrayOf(InputFilter.LengthFilter(OTPRegistrationActivity.MAX_OTP_LENGTH))
    }
    private val error = TextView(context).apply {
        setTextColor(Color.RED)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(error)
    }

    /** [action] gets the code after each change; a change also hides the error. */
    fun doOnTextChange(action: (CharSequence?) -> Unit) {
        input.doAfterTextChanged {
            error.visibility = View.GONE
            action(it)
        }
    }

    fun showErrorOtp(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        input.requestFocus(direction, previouslyFocusedRect)
}
