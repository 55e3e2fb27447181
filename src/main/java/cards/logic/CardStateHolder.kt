/*
 * Holds in-memory card state: a sync flag, a data callback, and insertion-ordered sets of shown,
 * impressed and delivered card ids.
 */
package cards.logic

import app.listener.DataCallback2

internal class CardStateHolder {

  internal var synced = false

  internal var dataCallback: DataCallback2? = null

  internal val shownCardIds = linkedSetOf<String>()

  internal val impressionCardIds = linkedSetOf<String>()

  internal val deliveredCardIds = linkedSetOf<String>()

  internal fun getModuleMeta(): DataCallback2? = dataCallback
}
