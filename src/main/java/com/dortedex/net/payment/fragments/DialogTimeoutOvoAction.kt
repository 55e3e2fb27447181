/*
 * A no-argument callback that does nothing when invoked.
 */
package com.dortedex.net.payment.fragments

object DialogTimeoutOvoAction : () -> Unit {
    override fun invoke() {}
}
