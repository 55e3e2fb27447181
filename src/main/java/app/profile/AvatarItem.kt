/*
 * One avatar from JSON: avatar_name and avatar_url, both nullable.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class AvatarItem(
    @SerializedName("avatar_name") val avatarName: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null
)
