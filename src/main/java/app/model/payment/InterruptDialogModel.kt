/*
 * Holds the title and description text shown in an interrupt dialog.
 */
package app.model.payment

data class InterruptDialogModel(
    val title: String,
    val description: String
) {
    override fun toString(): String {
        return "InterruptDialog(title=$title, description=$description)"
    }
}
