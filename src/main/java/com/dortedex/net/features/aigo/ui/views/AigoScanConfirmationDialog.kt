/*
 * Shows a confirmation dialog for a voucher code passed through the arguments of newInstance.
 * onViewCreated wires the close and cancel controls to dismiss the dialog. It wires the agree
 * button to a callback set through setOnPrimaryBtnClickListener, and that callback does not
 * dismiss the dialog itself. onStart stretches the window to full width over a transparent
 * background, so the layout draws its own shape.
 */
package com.dortedex.net.features.aigo.ui.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R

class AigoScanConfirmationDialog : DialogFragment() {

    companion object {
        const val TAG = "custom_alert_dialog"

        private const val EXTRAS_VOUCHER_CODE = "extras_voucher_code"
        fun newInstance(voucherCode: String): AigoScanConfirmationDialog {
            val args = Bundle()
            args.putString(EXTRAS_VOUCHER_CODE, voucherCode)

            val fragment = AigoScanConfirmationDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Held only in memory. If the system recreates the fragment, this field is null again and the
     * agree button does nothing until the callback is set again.
     */
    private var onPrimaryBtnClickListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        return inflater.inflate(R.layout.layout_dialog_qr_scan_confirmation, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Set on every start, so the back button or a tap outside still cancels the dialog.
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener(view)
        // Runs after initListener. initView reads the fragment's view property, which is already
        // set when onViewCreated runs.
        initView()
    }

    private fun initListener(view: View?) {
        view?.findViewById<FrameLayout>(R.id.flClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        view?.findViewById<ButtonCV>(R.id.agreeBtn)?.let { primaryBtn ->
            primaryBtn.setupButton(
                text = getString(R.string.action_done)
            ) {
                onPrimaryBtnClickListener?.invoke()
            }
        }

        view?.findViewById<ButtonCV>(R.id.cancelBtn)?.let { secondaryBtn ->
            secondaryBtn.setupButton(
                type = ButtonType.RED_NO_OUTLINE,
                text = getString(R.string.lbl_kembali)
            ) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        view?.findViewById<AppCompatTextView>(R.id.tvVoucherCode)?.let { tvVoucherCode ->
            tvVoucherCode.text = arguments?.getString(EXTRAS_VOUCHER_CODE) ?: ""
        }
    }

    /**
     * The action is read only when the agree button is tapped, so it can be set before or after
     * show.
     */
    fun setOnPrimaryBtnClickListener(action: (() -> Unit)) {
        onPrimaryBtnClickListener = action
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state. Any other IllegalStateException is caught and logged.
            val broadcastingTransaction: FragmentTransaction = manager.beginTransaction()
            broadcastingTransaction.add(this, tag)
            broadcastingTransaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
