/*
 * Shows a modal confirmation box with a title and an HTML-formatted message, and runs an optional
 * callback when its action button is pressed. Callers build it with newInstance, which stores both
 * strings in the arguments bundle, and may attach a listener with setOnConfirm before showing it.
 * onStart stretches the window to full width with a transparent background and turns off
 * cancelling. onViewCreated then reads the arguments back, fills the views and wires the two
 * clickable views.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.core.text.HtmlCompat as HtmlFormatter
import com.dortedex.net.R
import com.dortedex.net.databinding.DialogAutomaticConfirmationBinding
import com.dortedex.net.extensions.FragmentBindingDelegate as ViewBindingProperty

class ConfirmDialogFragment : DialogFragment() {

    private val binding by ViewBindingProperty(this, DialogAutomaticConfirmationBinding::inflate)
    /**
     * Held only in memory, not in the arguments, so it is null again if the system recreates the
     * fragment.
     */
    private var onConfirm: (() -> Unit)? = null

    companion object {
        /**
         * Passing the text through arguments lets the system restore it when it recreates the
         * fragment.
         */
        fun newInstance(title: String, message: String): ConfirmDialogFragment {
            val args = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
            return ConfirmDialogFragment().apply { arguments = args }
        }
    }

    fun setOnConfirm(listener: (() -> Unit)?) {
        onConfirm = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
            // This is the fragment's isCancelable, so the back key and outside taps do not close
            // the dialog.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is bound and the views keep their layout text, and a missing
        // key becomes an empty string.
        arguments?.let { bundle ->
            val title = bundle.getString("title").orEmpty()
            val message = bundle.getString("message").orEmpty()
            bindContent(title, message)
        }
    }

    private fun bindContent(title: String, message: String) = with(binding) {
        priceText.text = title
        // Legacy mode turns markup into styled text, so that <b>2</b> shows as a bold 2.
        subtitleText.text = HtmlFormatter.fromHtml(message, HtmlFormatter.FROM_HTML_MODE_LEGACY)
        actionButton.setOnClickListener {
            // The callback runs before dismissal, and with no listener the button only closes the
            // dialog.
            onConfirm?.invoke()
            dismiss()
        }
        // Tapping the title view closes the dialog without calling onConfirm.
        titleText.setOnClickListener { dismiss() }
    }
}
