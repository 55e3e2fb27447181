package lordenix

import models.TncItem2
import models.TncItemUIModel
import models.TncUIModel

/** A terms page from the Lordenix terms calls; missing fields map to empty text. */
data class LordenixTncResponse(
    val title: String? = null,
    val image: String? = null,
    val tnc: List<TncItem2>? = null
) {
    fun mapToLordenixTncUIModel() = TncUIModel(
        titleTnC = title.orEmpty(),
        imageTnc = image.orEmpty(),
        listTnc = tnc.orEmpty().map { TncItemUIModel(it.title.orEmpty(), it.description.orEmpty()) }
    )
}

fun List<LordenixTncResponse>.mapToMultipleTncUiModels() = map { it.mapToLordenixTncUIModel() }
