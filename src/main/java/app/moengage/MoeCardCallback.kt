/*
 * Callback through which card loading reports either card data or an error message.
 */
package app.moengage

import app.cards.data.CardData

internal interface MoeCardCallback {
    fun onSuccess(data: CardData?)
    fun onError(msg: String?)
}
