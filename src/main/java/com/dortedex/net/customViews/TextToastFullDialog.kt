/*
 * Shows a full-screen message over a tinted background and removes itself after a delay. The text
 * is read and the timer is started in onViewCreated, so setContent has to be called before the
 * view is created. If setContent is never called, the duration stays at 0.
 */
package com.dortedex.net.customViews

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R
import com.dortedex.net.utility.UIHelper

class TextToastFullDialog: DialogFragment() {

    private var contentText: String = ""
    private var durationMillis: Long = 0L

    /**
     * When no duration is given, the message stays for 1.5 seconds.
     */
    fun setContent(contentText: String, durationMillis: Long = 1500L) {
        this.contentText = contentText
        this.durationMillis = durationMillis
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.text_toast_full_dialog, container)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Uses the hyperTransparent color instead of the default dialog background, across the
            // whole window sized just above.
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.hyperTransparent)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentTextDialog: AppCompatTextView = view.findViewById(R.id.contentTextDialog)
        contentTextDialog.text = contentText
        // The dismiss timer starts when the view is created, not when show is called. It may fire
        // after the screen's state is saved (the app in the background), so the removal allows
        // state loss as show does.
        UIHelper.countDownAction(durationMillis) { dismissAllowingStateLoss() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allowing state loss means a show while the host is in the background does not throw
            // for a saved state. The catch still covers other failures, such as adding an instance
            // that is already added.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
