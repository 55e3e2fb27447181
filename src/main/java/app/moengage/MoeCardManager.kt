/*
 * Wraps card SDK calls behind one object so that callers never need to supply an Android context;
 * each call gets it from the app-level context provider. Every SDK call is wrapped in try/catch,
 * so exceptions are printed rather than propagated. Of these calls, only fetchCards and
 * loadCategory report errors back, through MoeCardCallback. Purchase settings come separately from
 * remote config.
 */
package app.moengage

import cardsdk.SdkHelper
import app.card.CardConfig
import app.card.CardPurchase
import app.cards.data.Card
import app.cards.data.CardData
import app.cards.data.SyncCompleteData
import appcontext.AppContextProvider as AppConfig
import app.core.RemoteConfigManager

internal object MoeCardManager {


    /**
     * Reads the remote-config entry "moe_card_config" and parses it as a CardPurchase.
     */
    private fun getCardConfig(): CardPurchase? {
        return RemoteConfigManager.getObject(
            "moe_card_config",
            CardPurchase::class.java
        )
    }

    fun findBuyPackage(): CardConfig? {
        // Returns null whenever the config object itself is null.
        return getCardConfig()?.buyPackage
    }

    fun fetchCards(listener: MoeCardCallback?) {
        // Only exceptions thrown while starting the fetch reach this catch block and are forwarded
        // to onError. Results arrive later through the SDK's callback.
        try {
            SdkHelper.fetchCards(AppConfig.getContext()) { data ->
                notifySuccess(listener, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e.message)
        }
    }

    fun clearCards() {
        try {
            SdkHelper.clearCards(AppConfig.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


     fun refreshCards() {
        try {
            SdkHelper.refreshCards(AppConfig.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     fun loadCategory(category: String, listener: MoeCardCallback?) {
        // Without a listener there is nobody to deliver the result to, so the SDK is not queried
        // at all.
        listener ?: return
        try {
            // This call is synchronous, so the listener is invoked before loadCategory returns.
            val cards: CardData? = SdkHelper.getCardsByCategory(AppConfig.getContext(), category)
            listener.onSuccess(cards)
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(e.message)
        }
    }

     fun showCard(card: Card?, widgetId: Int) {
        // A null card does nothing and makes no SDK call.
        card ?: return
        try {
            SdkHelper.showCard(
                AppConfig.getContext(),
                card,
                widgetId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifySuccess(
        listener: MoeCardCallback?,
        data: SyncCompleteData?
    ) {
        listener?.onSuccess(null)
    }
}
