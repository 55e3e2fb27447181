/*
 * Shows a full-screen about dialog with a "show today" checkbox and reports the user's choices
 * through two callbacks the caller sets. Confirm and close only dismiss. The about link fires its
 * callback before dismissing, and the checkbox forwards every change without closing. The dialog
 * takes no arguments, so the callbacks must be set on the instance before it is shown.
 */
package app.dialogs.about

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class AboutCheckBoxDialog : DialogFragment() {

    private var onAboutListener: (() -> Unit)? = null
    /**
     * Receives the new checked state on each toggle, unchecking included.
     */
    private var onCheckBoxListener: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.about_checkbox_dialog_layout, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Both dimensions match the parent here, while the voucher dialog wraps its height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatButton>(R.id.btn_oke)?.setOnClickListener{
            dismiss()
        }
        view.findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener{
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_about_cashless)?.setOnClickListener{
            // The callback runs before dismiss, while the fragment is still attached.
            onAboutListener?.invoke()
            dismiss()
        }
        view.findViewById<AppCompatCheckBox>(R.id.cb_show_today)?.setOnCheckedChangeListener{_, isChecked ->
            onCheckBoxListener?.invoke(isChecked)
        }
    }

    fun setOnAboutListener(action: () -> Unit) {
        onAboutListener = action
    }

    fun setOnCheckBoxListener(action: (Boolean) -> Unit) {
        onCheckBoxListener = action
    }

    /**
     * The commit allows state loss, and an IllegalStateException from the transaction is printed
     * rather than passed to the caller.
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
