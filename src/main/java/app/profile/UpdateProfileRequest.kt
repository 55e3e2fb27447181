/*
 * Carries the editable profile fields as a Gson request body, with the avatar keys written in
 * snake case.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    val name: String,
    val email: String,
    @field:SerializedName("avatar_url") val avatarUrl: String,
    @field:SerializedName("avatar_name") val avatarName: String,
)
