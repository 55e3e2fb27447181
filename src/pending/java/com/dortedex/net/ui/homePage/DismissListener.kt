/*
 * Forwards each received dialog to its c method and skips null dialogs.
 */
package com.dortedex.net.ui.homePage

import oe.c_2
import pe.g_2

private object DismissListener : c_2 {
    override fun a(dialog: g_2?) {
        dialog?.c()
    }
}
