package models

/** The Supersureprize game token answer. */
data class TokenResponse(val token: String = "")
