/*
 * Outcome of a crypto call: a success flag and the resulting text.
 */
package app.crypto

data class CryptoResult(val isSuccess: Boolean, val text: String)
