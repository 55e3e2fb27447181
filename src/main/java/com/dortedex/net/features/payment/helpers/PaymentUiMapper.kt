/*
 * Two overloads map nullable reply blocks field by field to non-null UI models. PdpMapper uses
 * them for a product's action notes and confirmation block.
 */
package com.dortedex.net.features.payment.helpers

import payment.model.ActionTextModel
import payment.model.PackageActionNotes
import payment.model.PackageActionNotesModel
import payment.model.PackageConfirmation
import payment.model.PackageConfirmationModel
import payment.model.RedirectionModel

/** Blocks of the product-detail reply as the page shows them: missing texts empty, missing flags false. */
object PaymentUiMapper {
    /**
     * actionText and redirection are always built, even when the reply lacks them, with their
     * texts empty, so the result never holds them as null. isNeedCheckBox is true only when the
     * reply says true.
     */
    fun mapToUiModel(data: PackageActionNotes): PackageActionNotesModel = PackageActionNotesModel(
        icon = data.icon.orEmpty(),
        background = data.background.orEmpty(),
        text = data.text.orEmpty(),
        actionText = ActionTextModel(data.actionText?.text.orEmpty(), data.actionText?.textColor.orEmpty()),
        redirection = RedirectionModel(data.redirection?.key.orEmpty(), data.redirection?.value.orEmpty())
    )

    /** The next step follows unless the reply says otherwise. */
    fun mapToUiModel(data: PackageConfirmation): PackageConfirmationModel = PackageConfirmationModel(
        icon = data.icon.orEmpty(),
        title = data.title.orEmpty(),
        description = data.description.orEmpty(),
        isNeedCheckBox = data.isNeedCheckBox == true,
        textCheckbox = data.textCheckbox.orEmpty(),
        isNextStep = data.isNextStep != false,
        positiveButton = data.positiveButton.orEmpty(),
        negativeButton = data.negativeButton.orEmpty()
    )
}
