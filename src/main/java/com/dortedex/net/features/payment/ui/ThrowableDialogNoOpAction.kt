/*
 * Shared stateless callback that does nothing, for dialogs needing no action.
 */
package com.dortedex.net.features.payment.ui

internal object ThrowableDialogNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
