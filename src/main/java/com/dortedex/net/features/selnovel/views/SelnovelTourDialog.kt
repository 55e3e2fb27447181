/*
 * Shows an informational dialog that fills the screen over a transparent window background and
 * wires the inflated layout's controls to dismissal and to two host callbacks. The host sets the
 * about and checkbox callbacks through the setters, then calls show. show adds the fragment with
 * its own transaction. Tapping the next button, the close icon or the about text closes the
 * dialog, and the about text first runs its callback. The checkbox passes each change to its
 * callback without closing anything.
 */
package com.dortedex.net.features.selnovel.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R

class SelnovelTourDialog:DialogFragment() {

    private var onAboutListener: (() -> Unit)? = null
    private var onCheckBoxListener: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_info_selnovel,container)
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // MATCH_PARENT on both sides with a transparent background lets the layout draw its
            // own card shape across the whole window.
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width,height)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton?>(R.id.btn_next_axisantai)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<AppCompatImageView?>(R.id.btnCloseDialogAxisSantai)?.setOnClickListener{
           dismiss()
        }

        view.findViewById<AppCompatTextView?>(R.id.btn_about_axisantai)?.setOnClickListener{
            // The callback runs before dismiss; with no listener set, the tap only closes the
            // dialog.
            onAboutListener?.invoke()
            dismiss()
        }


        // Fires on every toggle with the new checked state; nothing is stored here, so the host
        // decides what the choice means.
        view.findViewById<AppCompatCheckBox?>(R.id.checkBoxAxisSantai)?.setOnCheckedChangeListener { compoundButton, b ->
            onCheckBoxListener?.invoke(b)
        }

    }

    /**
     * A commit after the host's state is saved throws IllegalStateException; that is printed and
     * the dialog simply does not appear.
     */
    override fun show(fm: FragmentManager, tag: String?) {
        try {
            val ft = fm.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setOnAboutListener(action: () -> Unit) {
        onAboutListener = action
    }

    fun setOnCheckBoxListener(action: (Boolean) -> Unit) {
        onCheckBoxListener = action
    }
}
