/*
 * Shows the CVV help layout as a dialog that fills the screen over a see-through background.
 */
package com.dortedex.net.features.ccdc.views

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.dortedex.net.R

/** Full-screen explanation of where the CVV is; only its close area dismisses it. */
class CvvInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancelling turned off, neither a back press nor a tap outside closes the dialog.
        isCancelable = false
        return Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_info_cvv)
            findViewById<ConstraintLayout>(R.id.layoutCloseDialog).setOnClickListener { dismiss() }
            // The window is sized after setContentView, and the ?. call skips sizing when the
            // dialog has no window.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawableResource(R.color.transparant)
        }
    }
}
