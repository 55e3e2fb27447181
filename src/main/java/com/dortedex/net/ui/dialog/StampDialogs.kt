/*
 * Shows a confirm-or-cancel dialog for one stamp. The stamp and the callback are set on the
 * fragment before it is shown, and only OK calls back.
 */
package com.dortedex.net.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.dortedex.net.api.response.axisplay.Stamp

/** The dialog of a tapped stamp: its title, wording and price; confirming proceeds with quota "y". */
object StampDialogs {

    fun show(manager: FragmentManager, tag: String, stamp: Stamp, onProceed: (Stamp, String) -> Unit) {
        StampDialog().also { it.stamp = stamp; it.onProceed = onProceed }.show(manager, tag)
    }

    class StampDialog : DialogFragment() {
        var stamp: Stamp? = null
        var onProceed: ((Stamp, String) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Copied to a local val, so the null check holds as a smart cast inside the click
            // lambda.
            val stamp = stamp
            // The message is the wording and the price, each on its own line, with a missing part
            // dropped. A null stamp gives no title and an empty message, and OK then does nothing.
            return AlertDialog.Builder(requireContext())
                .setTitle(stamp?.getTitleText())
                .setMessage(listOfNotNull(stamp?.getWordingText(), stamp?.getPriceText()).joinToString("\n"))
                .setPositiveButton(android.R.string.ok) { _, _ -> if (stamp != null) onProceed?.invoke(stamp, "y") }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
