/*
 * Mutable holder for a user's balance, kept as a string.
 */
package app.model2

data class BalanceUser(var value: String)
