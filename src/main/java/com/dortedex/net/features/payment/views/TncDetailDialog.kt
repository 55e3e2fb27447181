/*
 * Shows a title and description in a full-screen dialog with a close icon. setDataView stores the
 * texts in fields, and they are copied into the views only in onViewCreated, so it has to be
 * called before the dialog is shown. onStart stretches the window to match its parent and paints
 * the dialog background color, and show adds the fragment with a commit that tolerates state loss.
 */
package com.dortedex.net.features.payment.views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R

class TncDetailDialog : DialogFragment() {
    private var desc: String = ""
    private var title: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_detail_fee, container)
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.run {
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this.window!!.context, R.color.colorDialog)))
        }
        // Back presses and outside touches may dismiss the dialog.
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tvTitleFee).text = title
        view.findViewById<AppCompatTextView>(R.id.tvMessageFee).text = desc
        setupButton()
    }

    private fun setupButton() {
        view?.findViewById<AppCompatImageView>(R.id.ivCloseDialog)?.setOnClickListener {
            this.dismiss()
        }
    }

    fun setDataView(title: String, desc:String) {
        this.title = title
        this.desc = desc
    }

    override fun show(manager: FragmentManager, Tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, Tag)
            // Committing with state loss allowed lets the dialog be added even after the activity
            // has saved its state; an IllegalStateException from the transaction is only printed,
            // and the dialog is not shown.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
