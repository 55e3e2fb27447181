/*
 * Non-null card with note colours and an action, matching ListAdditionalInformationItem.Data field
 * for field.
 */
package app.model.payment

data class ActionCard(
    val icon: String,
    val title: String,
    val description: String,
    val note: String,
    val noteBackgroundColor: String,
    val noteTextColor: String,
    val actionType: String,
    val actionValue: String
)
