/*
 * Forwards input-method calls to a delegate connection and closes that delegate through
 * closeConnection.
 */
package app.ime

import android.os.Handler
import android.view.inputmethod.InputConnection

internal class ClosableInputConnection(
    delegate: InputConnection,
    onConnectionClosed: (DisposableInputConnection) -> Unit,
) : DelegatingInputConnection(delegate, onConnectionClosed) {

    override fun closeDelegate(delegate: InputConnection) {
        delegate.closeConnection()
    }

    /**
     * Returns false without forwarding when currentConnection is null.
     */
    override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
        val connection = currentConnection ?: return false
        return connection.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
    }

    /**
     * Gives null rather than a handler when no current connection exists.
     */
    override fun getHandler(): Handler? {
        val connection = currentConnection ?: return null
        return connection.handler
    }
}
