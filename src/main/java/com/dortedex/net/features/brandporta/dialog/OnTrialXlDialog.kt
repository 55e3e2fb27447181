/*
 * Shows a full-screen popup that cannot be cancelled and displays an icon, title, description and
 * countdown text. newInstance puts these strings into the arguments bundle, and the dialog reads
 * them back lazily once the view exists. onCreateView inflates the binding and onViewCreated fills
 * it and wires the two buttons. onStart stretches the window and clears its background, and
 * onDestroyView drops the binding. Both buttons send an analytics event that includes the title,
 * then dismiss.
 */
package com.dortedex.net.features.brandporta.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dortedex.net.R
import com.bumptech.glide.Glide
import analytics.AnalyticsTracker
import com.dortedex.net.databinding.OnTrialXlDialogBinding

class OnTrialXlDialog : DialogFragment() {

    private var binding: OnTrialXlDialogBinding? = null

    /**
     * Each argument falls back to an empty string when arguments or its key is missing. Because of
     * lazy, the bundle is read once on first use, in onViewCreated.
     */
    private val icon: String by lazy {
        arguments?.getString(ICON_EXTRA) ?: ""
    }
    private val title: String by lazy {
        arguments?.getString(TITLE_EXTRA) ?: ""
    }
    private val description: String by lazy {
        arguments?.getString(DESCRIPTION_EXTRA) ?: ""
    }
    private val countdownFormatted: String by lazy {
        arguments?.getString(COUNTDOWN_FORMATTED_EXTRA) ?: ""
    }
    /**
     * This is lazy because getString needs an attached context. The same text labels the button
     * and is sent to analytics.
     */
    private val ok by lazy {
        getString(R.string.oke)
    }

    companion object {
        private const val ICON_EXTRA = "ICON_EXTRA"
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val DESCRIPTION_EXTRA = "DESCRIPTION_EXTRA"
        private const val COUNTDOWN_FORMATTED_EXTRA = "COUNTDOWN_FORMATTED_EXTRA"
        /**
         * Values passed through the arguments bundle survive when the system recreates the
         * fragment; constructor fields would not.
         */
        fun newInstance(
            icon: String, title: String, description: String, countdownFormatted: String
        ): OnTrialXlDialog {
            return OnTrialXlDialog().apply {
                arguments = bundleOf(
                    ICON_EXTRA to icon,
                    TITLE_EXTRA to title,
                    DESCRIPTION_EXTRA to description,
                    COUNTDOWN_FORMATTED_EXTRA to countdownFormatted
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnTrialXlDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view tree while it
        // stays alive.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // This is done in onStart because the dialog window exists by then. MATCH_PARENT with
            // a transparent background leaves the layout to draw the visible popup area.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        isCancelable = false
        binding?.apply {
            Glide.with(root).load(icon).into(this.imageView)
            this.textTitle.text = title
            this.textDescription.text = description
            this.textHour.text = countdownFormatted
            this.tvOk.text = ok

            this.cancel.setOnClickListener {
                AnalyticsTracker.trackCancelPopupClick(title)
                // dismissAllowingStateLoss completes the dismissal even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }

            this.tvOk.setOnClickListener {
                AnalyticsTracker.trackPrimaryButtonPopupClick(title, ok)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Commits the add directly instead of calling super.show. If the manager throws
     * IllegalStateException, for example after state is saved, the stack trace is printed and the
     * dialog is not shown, rather than crashing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
