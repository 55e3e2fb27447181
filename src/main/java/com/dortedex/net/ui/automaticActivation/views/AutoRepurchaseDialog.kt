/*
 * Confirmation dialog that shows a title and an HTML-formatted message, both passed in through
 * fragment arguments. newInstance stores the texts, onCreateView returns the inflated binding
 * root, and onViewCreated reads the arguments and binds them. The confirm button runs a
 * caller-supplied callback and then closes the dialog. The dismiss button only closes it.
 */
package com.dortedex.net.ui.automaticActivation.views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.dortedex.net.R
import com.dortedex.net.databinding.DialogAutomaticConfirmationBinding
import com.dortedex.net.extensions.FragmentBindingDelegate

class AutoRepurchaseDialog : DialogFragment() {
    companion object {
        fun newInstance(title: String, message: String): AutoRepurchaseDialog {
            val args = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
            val fragment = AutoRepurchaseDialog()
            fragment.arguments = args
            return fragment
        }
    }

    // The binding's static inflate factory is looked up reflectively; attachToParent is always false
    private val binding by FragmentBindingDelegate(this) { inflater: LayoutInflater, container: ViewGroup?, _: Boolean ->
        DialogAutomaticConfirmationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DialogAutomaticConfirmationBinding
    }
    /**
     * Read at click time, so setOnConfirmListener may be called before or after the dialog is
     * shown.
     */
    private var onConfirmListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.translucent)))
            // Resolves to the DialogFragment property, not the window. Back presses and outside
            // touches are ignored, so only the two buttons close the dialog.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is bound. A missing key becomes an empty string through
        // orEmpty.
        arguments?.let { args ->
            val title = args.getString("title").orEmpty()
            val message = args.getString("message").orEmpty()
            bindContent(title, message)
        }
    }

    fun setOnConfirmListener(onConfirm: (() -> Unit)?) {
        onConfirmListener = onConfirm
    }

    private fun bindContent(title: String, message: String) = with(binding) {
        autoActivationDialogTitle.text = title
        // The message is parsed as HTML in legacy mode, so markup such as bold tags is rendered
        // rather than shown literally.
        autoActivationDialogMessage.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        autoActivationDialogConfirmButton.setOnClickListener {
            // The callback runs before dismiss. A null listener means the button only closes the
            // dialog.
            onConfirmListener?.invoke()
            dismiss()
        }
        // Closes the dialog without invoking the confirm callback.
        autoActivationDialogDismissBinding.setOnClickListener {
            dismiss()
        }
    }
}
