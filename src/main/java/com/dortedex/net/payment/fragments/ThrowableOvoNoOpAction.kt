/*
 * A singleton () -> Unit callback whose invocation does nothing.
 */
package com.dortedex.net.payment.fragments

internal object ThrowableOvoNoOpAction : () -> Unit {
    override fun invoke() {}
}
