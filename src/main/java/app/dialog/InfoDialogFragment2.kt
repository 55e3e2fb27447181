/*
 * Shows a full-width card dialog with an image, two texts and two buttons, configured entirely
 * from a Bundle that create builds and onViewCreated reads back. The host sets click handlers
 * through the setter methods; they are stored in fields that the button bindings call later. The
 * view binding is inflated in onCreateView, so applyArguments and its helpers must run after that,
 * and each helper does nothing while the binding is null. show is overridden so the add
 * transaction still commits after the host's state is saved.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.InfoCardBinding
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.bumptech.glide.Glide

class InfoDialogFragment2 : DialogFragment() {
    private var binding: InfoCardBinding? = null
    /**
     * The click lambdas live only in fields, not in the arguments Bundle, so a fragment re-created
     * by the framework starts with them null and its buttons then do nothing.
     */
    private var secondaryAction: (() -> Unit)? = null
    private var primaryAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    companion object Factory {

        fun create(
            imageDialog: Int? = null,
            titleDialog: String? = null,
            descriptionDialog: String? = null,
            btnPrimaryText: String? = null,
            btnSecondaryText: String? = null,
            isDialogCancelable: Boolean? = true,
        ): InfoDialogFragment2 {
            // Only non-null values are stored, so an omitted field leaves its key absent and
            // applyArguments falls back to its defaults; for example, isDialogCancelable = null
            // stores nothing and the dialog ends up cancelable.
            val args = Bundle().apply {
                imageDialog?.let { putInt("extras_image", it) }
                titleDialog?.let { putString("extras_title", it) }
                descriptionDialog?.let { putString("extras_description", it) }
                btnPrimaryText?.let { putString("extras_btn_primary", it) }
                btnSecondaryText?.let { putString("extras_btn_text", it) }
                isDialogCancelable?.let { putBoolean("extras_is_dialog_cancelable", it) }
            }

            val fragment = InfoDialogFragment2()
            fragment.arguments = args
            return fragment
        }

    }

    fun setOnSecondaryBtnClickListener(callback: () -> Unit) {
        secondaryAction = callback
    }

    fun setOnPrimaryBtnClickListener(callback: () -> Unit) {
        primaryAction = callback
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun setOnCancelAction(callback: () -> Unit) {
        cancelAction = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InfoCardBinding.inflate(
            inflater,
            container,
            false
        )

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Stretches the dialog window to full width and clears its background so only the inflated
        // card draws; this is done in onStart because the dialog's window exists by then.
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            applyArguments(this)
        }
    }

    private fun applyArguments(args: Bundle) {
        // Missing keys read as 0 for the image and true for cancelability.
        loadImage(image = args.getInt("extras_image", 0))
        isCancelable = args.getBoolean("extras_is_dialog_cancelable", true)
        bindButtons(
            args.getString("extras_btn_primary"),
            args.getString("extras_btn_text")
        )
        bindTexts(
            args.getString("extras_title"),
            args.getString("extras_description")
        )
    }

    private fun bindButtons(
        btnPrimaryText: String?,
        btnSecondaryText: String?
    ) {
        binding?.run {
            secondButton.configure(
                type = ButtonType.PRIMARY_ROUNDED,
                text = btnPrimaryText.orEmpty(),
                onClick = { invokePrimaryAction() },
            )
            firstButton.configure(
                type = ButtonType.SECONDARY_OUTLINE,
                text = btnSecondaryText.orEmpty(),
                onClick = { invokeSecondaryAction() },
            )
            // Tapping the content layout dismisses the dialog without running any stored callback.
            contentLayout.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun invokeSecondaryAction() {
        secondaryAction?.invoke()
    }

    private fun invokePrimaryAction() {
        primaryAction?.invoke()
    }

    private fun bindTexts(
        titleText: String?,
        descriptionText: String?
    ) {
        binding?.run {
            footerText.text = titleText.orEmpty()
            this.titleText.text = descriptionText.orEmpty()
        }
    }

    private fun loadImage(image: Int) {
        binding?.run {
            Glide.with(requireContext())
                .load(image)
                .placeholder(R.drawable.logo_info)
                .into(iconImage)
        }
    }

    /**
     * Adds this fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw; any IllegalStateException raised while building the transaction is
     * printed and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

}
