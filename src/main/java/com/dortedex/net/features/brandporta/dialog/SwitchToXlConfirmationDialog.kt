/*
 * Shows a full-screen confirmation popup that cannot be cancelled, with dismiss, cancel and switch
 * buttons. newInstance stores a callback, and the switch button invokes it with this dialog,
 * leaving dismissal to the caller. The title and button label sent to analytics are read lazily
 * from the inflated views, so the binding must exist when they are first used. The lifecycle runs
 * in order: inflate, wire listeners, stretch the window in onStart, release the binding in
 * onDestroyView.
 */
package com.dortedex.net.features.brandporta.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import analytics.AnalyticsTracker
import com.dortedex.net.databinding.SwitchToXlConfirmationDialogBinding

class SwitchToXlConfirmationDialog : DialogFragment() {

    private var binding: SwitchToXlConfirmationDialogBinding? = null

    /**
     * The callback is held in a plain field, not the arguments bundle. A dialog recreated by the
     * system therefore gets this no-op default.
     */
    private var onClickSwitchButton: (DialogFragment) -> Unit = {}

    /**
     * lazy caches the first read. If that read happens while the binding is null, the empty string
     * stays for the fragment's lifetime.
     */
    private val title: String by lazy {
        binding?.txtTitle?.text?.toString() ?: ""
    }
    private val switchButtonText by lazy {
        binding?.btnSwitchToXl?.text?.toString() ?: ""
    }

    companion object {
        fun newInstance(onClickSwitchButton: (DialogFragment) -> Unit): SwitchToXlConfirmationDialog =
            SwitchToXlConfirmationDialog().apply {
                this.onClickSwitchButton = onClickSwitchButton
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwitchToXlConfirmationDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        initListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Sends the same cancel event as the dismiss and cancel buttons.
        AnalyticsTracker.trackCancelPopupClick(title)
    }

    /**
     * Adds and commits directly. An IllegalStateException, such as a commit after state is saved,
     * is printed and the dialog is not shown.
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

    private fun initListener(){
        binding?.btnDismissConfirmation?.setOnClickListener {
            AnalyticsTracker.trackCancelPopupClick(title)
            dismissAllowingStateLoss()
        }
        binding?.btnCancel?.setOnClickListener {
            AnalyticsTracker.trackCancelPopupClick(title)
            dismissAllowingStateLoss()
        }
        // Unlike the other two buttons, this one does not dismiss. The callback receives the
        // dialog so it can close it itself.
        binding?.btnSwitchToXl?.setOnClickListener {
            AnalyticsTracker.trackPrimaryButtonPopupClick(title, switchButtonText)
            onClickSwitchButton.invoke(this)
        }
    }
}
