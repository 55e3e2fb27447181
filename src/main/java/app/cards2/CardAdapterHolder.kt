/*
 * Keeps a card adapter settable only internally; settings always read as null.
 */
package app.cards2

import com.moengage.cards.ui.adapter.CardAdapter
import settings.CardSettings

class CardAdapterHolder {

    var adapter: CardAdapter? = null
        private set

    val settings: CardSettings?
        get() = null
}
