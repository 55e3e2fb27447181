/*
 * Wraps an optional package config that Gson maps from the buy_package JSON key.
 */
package app.card

import com.google.gson.annotations.SerializedName

data class CardPurchase(
    @SerializedName("buy_package") val buyPackage: CardConfig? = null,
) {
    override fun toString(): String = "MoeCardRC(buyPackage=$buyPackage)"
}
