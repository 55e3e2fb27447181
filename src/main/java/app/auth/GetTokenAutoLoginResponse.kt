/*
 * Gson fills the nullable token fields, and mapToGetTokenAutoLoginModel turns them into a non-null
 * model.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class GetTokenAutoLoginResponse(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    val url: String? = null,
){
    /**
     * Each null field becomes an empty string; for example, a missing url gives url "".
     */
    fun mapToGetTokenAutoLoginModel(): GetTokenAutoLoginModel {
        return GetTokenAutoLoginModel(
            accessToken = accessToken ?: "",
            tokenType = tokenType ?: "",
            url = url ?: ""
        )
    }
}
