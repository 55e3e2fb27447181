/*
 * Turns a nullable click handler into a plain callback; null runs nothing.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

internal class ConfirmationNegativeAction(private val onNegativeClick: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() { onNegativeClick?.invoke() }
}
