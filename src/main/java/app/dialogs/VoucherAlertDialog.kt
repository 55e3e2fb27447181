/*
 * Shows a voucher dialog that displays the code passed to newInstance and offers two actions. The
 * code travels in the arguments bundle and is shown by initView after initListener has wired the
 * buttons. The primary action is a callback the caller sets with setOnPrimaryBtnClickListener.
 * onStart resizes the window to full width and clears its background each time the dialog becomes
 * visible.
 */
package app.dialogs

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

class VoucherAlertDialog : DialogFragment() {

    /**
     * Held only in memory and never cleared. The primary button runs it but does not dismiss the
     * dialog, so the callback decides what happens next.
     */
    private var onPrimaryBtnClickListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.voucher_alert_dialog_layout, container)
    }

    override fun onStart() {
        super.onStart()
        // The window is only there once the dialog exists, hence the safe calls. The transparent
        // background lets the layout's own shape show at full width and content height.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener(view)
        initView()
    }

    private fun initListener(view: View) {
        view.findViewById<FrameLayout>(R.id.btn_close)?.setOnClickListener { dismissAllowingStateLoss() }
        // If no listener was set, tapping this button does nothing.
        view.findViewById<ButtonCV>(R.id.btn_primary)
            ?.configure(text = getString(R.string.btn_main_page)){
                onPrimaryBtnClickListener?.invoke()
            }
        // The secondary button only closes the dialog; it runs no caller callback.
        view.findViewById<ButtonCV>(R.id.btn_secondary)
            ?.configure(type = ButtonType.RED_NO_OUTLINE, text = getString(R.string.btn_my_voucher)){
                dismissAllowingStateLoss()
            }
    }

    /**
     * This relies on the fragment's view property, which is set once onCreateView returns, so
     * calling it from onViewCreated finds the text view.
     */
    private fun initView() {
        view?.apply {
            findViewById<AppCompatTextView>(R.id.tv_voucher_code)
                ?.text = arguments?.getString(EXTRAS_VOUCHER_CODE).orEmpty()
        }
    }

    fun setOnPrimaryBtnClickListener(action: () -> Unit) {
        onPrimaryBtnClickListener = action
    }

    /**
     * Unlike the info bottom sheet, there is no isAdded check and the commit allows state loss.
     * Any IllegalStateException from the transaction is printed rather than passed to the caller.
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

    companion object {
        const val TAG = "custom_alert_dialog"
        private const val EXTRAS_VOUCHER_CODE = "extras_voucher_code"

        fun newInstance(voucherCode: String): VoucherAlertDialog {
            val bundle = Bundle().apply {
                putString(EXTRAS_VOUCHER_CODE, voucherCode)
            }
            return VoucherAlertDialog().apply {
                arguments = bundle
            }
        }
    }
}
