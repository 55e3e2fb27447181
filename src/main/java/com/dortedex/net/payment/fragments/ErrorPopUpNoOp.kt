/*
 * A singleton () -> Unit callback whose invocation does nothing.
 */
package com.dortedex.net.payment.fragments

internal object ErrorPopUpNoOp : () -> Unit {
    override fun invoke() {}
}
