package app.history.handler

import app.base.handler.BaseHandler

/**
 * Contract for history events; both methods take a HandlerEvent and return a Boolean.
 */
interface HistoryEventHandler: BaseHandler {
    fun handleEvent(event: HandlerEvent): Boolean
    fun consumeEvent(event: HandlerEvent): Boolean
}
