/*
 * Click listener that dismisses the given dialog, whichever view was clicked.
 */
package com.dortedex.net.ui.homePage.sureprizeNew

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(it: View?) {
        dialog.dismiss()
    }
}
