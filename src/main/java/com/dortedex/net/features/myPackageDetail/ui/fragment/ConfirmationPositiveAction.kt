/*
 * Turns a nullable click handler into a callback that takes an Activity.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import android.app.Activity

internal class ConfirmationPositiveAction(private val onPositiveClick: (() -> Unit)?) :
    (Activity) -> Unit {
    /**
     * The activity argument is ignored; a null handler runs nothing.
     */
    override fun invoke(it: Activity) { onPositiveClick?.invoke() }
}
