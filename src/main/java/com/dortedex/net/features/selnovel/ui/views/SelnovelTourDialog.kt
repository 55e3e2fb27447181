/*
 * Shows a full-screen tour dialog with a transparent window. Its button and close icon dismiss it,
 * and its "pelajari" text also runs an optional about callback. Its checkbox forwards each checked
 * change to an optional listener. The listeners are plain fields that are read at click time, so a
 * listener set before the user taps still works, but a recreated instance starts with none.
 */
package com.dortedex.net.features.selnovel.ui.views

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
import com.dortedex.net.R

class SelnovelTourDialog : DialogFragment() {

    private var onAboutListener: (() -> Unit)? = null
    private var onCheckBoxListener: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dialog_selnovel_tour, container)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; the transparent
        // background drops the default dialog frame so only the layout is drawn.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lookups use safe calls, so a layout without one of these ids leaves that control without
        // a handler instead of crashing.
        view.findViewById<AppCompatButton?>(R.id.btl_dialog_discover_off)?.setOnClickListener {
            dismiss()
        }
        view.findViewById<AppCompatImageView?>(R.id.aciv_dialog_close)?.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, while the dialog is still attached.
        view.findViewById<AppCompatTextView?>(R.id.actv_dialog_pelajari)?.setOnClickListener {
            onAboutListener?.invoke()
            dismiss()
        }
        view.findViewById<AppCompatCheckBox?>(R.id.acb_checkbox_dialog)?.setOnCheckedChangeListener { _, isChecked ->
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
     * commit throws IllegalStateException once the manager's state is saved; the exception is
     * caught and logged, so in that case the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@SelnovelTourDialog, tag)
                commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
