package com.dortedex.net.customViews

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ConfirmationDialogBinding

/**
 * A customizable confirmation dialog fragment.
 *
 * Supports displaying an image, title, description, two action buttons and a close button.
 * Use [DialogFactory.create] to instantiate with desired configuration.
 *
 * @see DialogFactory
 */
class ConfirmationDialog : DialogFragment() {

    /**
     * Set in onCreateView. Every bind helper goes through binding?., so it does nothing before the
     * view exists.
     */
    private var binding: ConfirmationDialogBinding? = null

    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    private var tertiaryAction: (() -> Unit)? = null


    companion object DialogFactory {
        /** Extra key for the image drawable resource ID. */
        private const val EXTRAS_IMAGE = "extras_image"
        private const val EXTRAS_TITLE = "extras_title"
        private const val EXTRAS_DESCRIPTION = "extras_description"
        private const val EXTRAS_BTN_PRIMARY = "extras_btn_primary"
        private const val EXTRAS_BTN_SECONDARY = "extras_btn_text"

        private const val EXTRAS_IS_CANCELABLE = "extras_is_dialog_cancelable"

        /**
         * Creates a new [ConfirmationDialog] with the given configuration.
         *
         * @param image Optional drawable resource ID for the dialog image.
         * @param title Optional dialog title.
         * @param description Optional dialog description.
         * @param primaryBtn Optional text for the primary (positive) button.
         * @param secondaryBtn Optional text for the secondary (negative) button.
         * @param isDialogCancelable Cancelable flag stored in the arguments.
         */
        fun create(
            @DrawableRes image: Int? = null,
            title: String? = null,
            description: String? = null,
            primaryBtn: String? = null,
            secondaryBtn: String? = null,
            isDialogCancelable: Boolean? = true,
        ) = ConfirmationDialog().apply {
            arguments = Bundle().apply {
                // Null arguments are left out of the bundle. When read back, an absent image gives
                // 0 and absent text gives null.
                image?.let { putInt(EXTRAS_IMAGE, it) }
                title?.let{ putString(EXTRAS_TITLE, it)}
                description?.let{ putString(EXTRAS_DESCRIPTION, it)}
                primaryBtn?.let{ putString(EXTRAS_BTN_PRIMARY, it)}
                secondaryBtn?.let { putString(EXTRAS_BTN_SECONDARY, it) }
                isDialogCancelable?.let { putBoolean(EXTRAS_IS_CANCELABLE, it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ConfirmationDialogBinding.inflate(
        inflater,
        container,
        false,
    ).also { binding = it }.root

    /**
     * Configure dialog layout when started.
     * Sets full-width layout and transparent background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set after super.onStart(), once the dialog exists: full width, height fitted to
            // content, and no default window background behind the layout.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Binds arguments and sets up event listeners once the view is created.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no buttons are wired, so even the close button does nothing.
        arguments?.let(::bindArguments)
    }

    /**
     * Binds data from provided arguments to respective UI components.
     */
    private fun bindArguments(bundle: Bundle) {
        // An absent image reads as 0.
        bindImage(bundle.getInt(EXTRAS_IMAGE))
        isCancelable = bundle.getBoolean(EXTRAS_IS_CANCELABLE, true)
        bindButtons(
            primaryBtn = bundle.getString(EXTRAS_BTN_PRIMARY),
            secondaryBtn = bundle.getString(EXTRAS_BTN_SECONDARY),
        )
        bindTitleAndDescription(
            title = bundle.getString(EXTRAS_TITLE),
            description = bundle.getString(EXTRAS_DESCRIPTION),
        )
    }

    /**
     * Sets title and description text programmatically.
     */
    private fun bindTitleAndDescription(
        title: String?,
        description: String?,
    ) {
        binding?.apply {
            // Null shows as empty text instead of any text the layout preset.
            tvTitle.text = title ?: ""
            tvDescription.text = description ?: ""
        }
    }

    /**
     * Loads the image resource into the image view.
     */
    private fun bindImage(image: Int) {
        binding?.let {
            Glide.with(requireContext())
                .load(image)
                .placeholder(R.drawable.ic_alert_axis)
                .into(it.ivImage)
        }
    }

    private fun bindButtons(
        primaryBtn: String?,
        secondaryBtn: String?,
    ) {
        binding?.apply {
            // Null button text becomes an empty string. The button is still set up.
            positiveBtn.configure(
                type = ButtonType.PRIMARY_ROUNDED,
                text = primaryBtn ?: "",
            ) {
                // The action is looked up at click time, so a listener set after the dialog is
                // shown still works. Null means the click does nothing.
                primaryAction?.invoke()
            }

            negativeBtn.configure(
                type = ButtonType.SECONDARY_OUTLINE,
                text = secondaryBtn ?: "",
            ) {
                secondaryAction?.invoke()
            }

            btnClose.setOnClickListener { dismissOnClick(it) }
        }
    }

    /**
     * Dismisses the dialog when the user clicks the close button.
     */
    private fun dismissOnClick(view: View) {
        dismiss()
    }

    fun dismissDialog() {
        // Does nothing while no dialog exists.
        dialog?.dismiss()
    }

    /**
     * Sets a custom action for the primary button click.
     */
    fun setOnPrimaryBtnClickListener(action: () -> Unit) {
        primaryAction = action
    }

    fun setOnSecondaryBtnClickListener(action: () -> Unit) {
        secondaryAction = action
    }

    fun setOnTertiaryBtnClickListener(action: () -> Unit) {
        tertiaryAction = action
    }

    /**
     * Shows the dialog, printing an IllegalStateException instead of throwing it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment in a transaction of its own instead of calling super.show. An
        // IllegalStateException, such as one from committing after state is saved, is printed and
        // swallowed, so the caller gets no error and the dialog is not shown.
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
