/*
 * The avatars on offer; the list is empty by default.
 */
package app.profile

data class AvatarList(val avatars: List<AvatarSelection> = emptyList())
