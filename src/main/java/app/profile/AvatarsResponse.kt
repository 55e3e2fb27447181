/*
 * Response wrapper for a list of avatars, whose list defaults to null.
 */
package app.profile

data class AvatarsResponse(val avatar: List<AvatarItem>? = null)
