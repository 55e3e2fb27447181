/*
 * Carries one flag telling whether the token has been updated.
 */
package token

data class TokenState(val isTokenUpdated: Boolean)
