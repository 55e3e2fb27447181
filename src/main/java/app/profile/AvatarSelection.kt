package app.profile

/** An avatar the user can pick: its name and image URL. */
data class AvatarSelection(val avatarName: String, val avatarUrl: String)
