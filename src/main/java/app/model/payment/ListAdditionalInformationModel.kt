/*
 * Bundles optional action notes, additional information, notes and a list of action cards, all
 * defaulting to null so callers set only what they have.
 */
package app.model.payment

import payment.model.PackageActionNotesModel
import payment.model.PackageNotesModel
import app.model.AdditionalInformation

data class ListAdditionalInformationModel(
    val actionNotes: PackageActionNotesModel? = null,
    val additionalInformation: AdditionalInformation? = null,
    val notes: PackageNotesModel? = null,
    val actionCard: List<ActionCard>? = null
) {
    /**
     * Kotlin string templates print any unset field as the text null.
     */
    override fun toString(): String {
        return "ListAdditionalInformationModel(actionNotes=$actionNotes, additionalInformation=$additionalInformation, notes=$notes, actionCard=$actionCard)"
    }
}
