/*
 * Declares a BaseHandler that answers interceptTouch and dispatchTouch for an InputEvent with a
 * Boolean.
 */
package input

import handler.BaseHandler

interface TouchListener : BaseHandler {
    fun interceptTouch(event: InputEvent): Boolean
    fun dispatchTouch(event: InputEvent): Boolean
}
