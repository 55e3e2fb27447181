/*
 * Shows an undimmed loading popup with a caller-set message, sized to 80% of the screen width.
 * show adds the fragment through its own transaction and sets a pending flag until onAttach runs.
 * Because commit runs later, this keeps repeated calls made before the commit executes from adding
 * it more than once.
 */
package com.dortedex.net.customViews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R

class PartnerLoadingDialog: DialogFragment() {
    /**
     * Read only in onViewCreated, so setLoadingText has to be called before the view is created to
     * take effect.
     */
    private var loadingText: String = ""

    private var isAddPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once attached, isAdded takes over the guard. After a dismissal both are false, so show
        // can add the dialog again.
        isAddPending = false
    }

    fun setLoadingText(loadingText: String) {
        this.loadingText = loadingText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.partner_form_loading_dialog, container)
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        val dialog: Dialog? = dialog
        dialog?.window?.apply {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentTextDialog: TextView = view.findViewById(R.id.contentTextDialog)
        contentTextDialog.text = loadingText
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The isAdded and pending checks stop the same fragment from being added twice when show
            // is called repeatedly.
            if(!isAdded && !isAddPending) {
                val transaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commit()
                isAddPending = true
            }
        } catch (e: IllegalStateException) {
            // commit throws IllegalStateException once the host has saved its state. The dialog is
            // then not shown and isAddPending stays false, so a later show can try again.
            e.printStackTrace()
        }
    }
}
