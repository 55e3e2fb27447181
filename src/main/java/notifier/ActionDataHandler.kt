/*
 * Single callback through which an ActionData payload is handed off for processing.
 */
package notifier

internal interface ActionDataHandler {
    fun handle(data: ActionData)
}
