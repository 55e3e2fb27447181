/*
 * A singleton () -> Unit callback whose invocation does nothing.
 */
package com.dortedex.net.payment.fragments

internal object ThrowableOvoMccmNoOpAction : () -> Unit {
    override fun invoke() {}
}
