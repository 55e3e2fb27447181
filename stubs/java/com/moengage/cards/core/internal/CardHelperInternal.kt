// Stand-in for the marketing SDK cards core's helper internals (CardHelperInternal, members kept under their
// shortened names, not served): with no cards service there are no categories or cards, inbox and refresh
// listeners are answered with no sync data, and card clicks, updates and deletes change nothing.
package com.moengage.cards.core.internal

import Nc.a_2
import android.content.Context
import app.cards.data.Card
import app.cards.data.CardData
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.model.SdkInstance

class CardHelperInternal {
    fun c(context: Context, sdkInstance: SdkInstance, card: Card) {}

    fun d(context: Context, sdkInstance: SdkInstance, cards: List<Card>) {}

    fun f(context: Context, sdkInstance: SdkInstance): List<String> = emptyList()

    fun g(context: Context, sdkInstance: SdkInstance, category: String): CardData? = null

    fun h(context: Context, sdkInstance: SdkInstance, listener: a_2) {
        GlobalResources.mainHandler.post { listener.a(null) }
    }

    fun i(sdkInstance: SdkInstance) {}

    fun j(context: Context, sdkInstance: SdkInstance, listener: a_2) {
        GlobalResources.mainHandler.post { listener.a(null) }
    }

    fun k(context: Context, sdkInstance: SdkInstance, card: Card, cardPosition: Int) {}

    fun m(context: Context, sdkInstance: SdkInstance) {}
}
