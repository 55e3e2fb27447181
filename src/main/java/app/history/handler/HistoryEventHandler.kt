/*
 * Declares a Compose node contract with two key-event methods, each returning a Boolean.
 */
package app.history.handler

import androidx.compose.ui.input.key.KeyEvent as HandlerEvent
import androidx.compose.ui.node.DelegatableNode as BaseHandler

interface HistoryEventHandler: BaseHandler {
    fun handleEvent(event: HandlerEvent): Boolean
    fun consumeEvent(event: HandlerEvent): Boolean
}
