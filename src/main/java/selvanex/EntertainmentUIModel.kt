/*
 * One entertainment entry for display: its group, its category and its image.
 */
package selvanex

data class EntertainmentUIModel(
    val id: String,
    val groupId: String,
    val groupName: String,
    val category: String,
    val image: String
)
