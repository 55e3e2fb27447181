/*
 * Non-null access token, token type and URL, each defaulting to empty.
 */
package app.auth

data class GetTokenAutoLoginModel(
    val accessToken : String = "",
    val tokenType : String = "",
    val url : String = ""
)
