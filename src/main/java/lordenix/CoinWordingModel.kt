/*
 * Holds the coin-check wording, with a missing value already turned into empty text.
 */
package lordenix

data class CoinWordingModel(val wording: String)
