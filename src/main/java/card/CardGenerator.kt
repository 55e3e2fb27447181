package card

import com.xendit.Models.Card

/** Builds the card the tokenising SDK takes from the form's fields. */
object CardGenerator {
    fun generateCardInfo(cardNumber: String, cardExpMonth: String, cardExpYear: String, cardCvn: String): Card =
        Card(cardNumber, cardExpMonth, if (cardExpYear.length == 2) "20$cardExpYear" else cardExpYear, cardCvn)
}
