/*
 * Carries a key-value payload and a flag for whether it should be handled asynchronously. The
 * class is open for subclassing.
 */
package notifier

import app.storage.KeyValueStorage

open class NotifierData(val shouldHandleAsync: Boolean, val data: KeyValueStorage)
