/*
 * Non-null level-up details: level, images, title, subtitle and type.
 */
package lordenix.response

data class LordenixLevelUpModel(
    val level: String,
    val image: String,
    val ringImage: String,
    val title: String,
    val subtitle: String,
    val type: String
)
