/*
 * Shows a full-screen dialog that the user can close only through its two buttons, with a fixed
 * character range of its notice text styled. The view comes from a binding delegate, onStart sizes
 * the window, and onViewCreated sets the text and the listeners.
 */
package com.dortedex.net.ui.homePage.playground.views

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import com.dortedex.net.R
import com.dortedex.net.extensions.FragmentBindingDelegate
import com.dortedex.net.databinding.ComingSoonPlaygroundDialogBinding

class ComingSoonDialog : DialogFragment() {

    /**
     * Inflated without attaching to the container, because onCreateView returns this root for the
     * fragment to attach.
     */
    private val binding by FragmentBindingDelegate(this) { inflater, container, _ ->
        ComingSoonPlaygroundDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. isCancelable sets the
        // fragment's property, so back presses and outside taps do not dismiss the dialog.
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawableResource(com.dortedex.core.R.color.trans)
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    private fun initUi() {
        with(binding) {
            val message = getString(R.string.text_coming_soon_description)
            val spannable: Spannable = SpannableString(message)

            // These are character offsets into the resource string, with the end exclusive. They
            // must move with any change to the wording, and a string shorter than 63 characters
            // makes setSpan throw.
            val start = 44
            val end = 63

            // All three spans cover the same range, so that part is red, bold and 1.1 times the
            // size of the surrounding text.
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(1.1f),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            messageText.text = spannable

            closeButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener { dismiss() }
        }
    }
}
