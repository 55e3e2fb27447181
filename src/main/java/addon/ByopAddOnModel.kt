package addon

import byopmodels.ByopSatuanItem
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import paketan.ByopPaketanItem

/** The add-on page's state: what each tab offers and what the user has added from it. */
data class ByopAddOnModel(
    val listPaketan: List<ByopPaketanItem> = emptyList(),
    val listPaketanAdded: MutableList<ByopEditableModel> = mutableListOf(),
    val listSatuan: List<ByopSatuanItem> = emptyList(),
    val listSatuanAdded: MutableList<ByopEditableModel> = mutableListOf()
)
