/*
 * Card is a data class, so equality, hashCode and copy use all five constructor fields.
 */
package app.cards.data

data class Card(
    val numericId: Long,
    val cardId: String,
    val category: String,
    val template: Template2,
    val metaData: MetaData,
) {
    override fun toString(): String {
        return "Card(id=$numericId, cardId='$cardId', category='$category', template=$template, metaData=$metaData)"
    }
}
