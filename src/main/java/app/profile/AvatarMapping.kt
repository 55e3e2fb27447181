/*
 * Converts avatar items into AvatarSelection UI models, putting empty strings in place of a null
 * name or URL.
 */
package app.profile

fun AvatarItem.toUIModel() =
    AvatarSelection(avatarName.orEmpty(), avatarUrl.orEmpty())


fun List<AvatarItem>.toUIModels(): List<AvatarSelection> =
    map { it.toUIModel() }
