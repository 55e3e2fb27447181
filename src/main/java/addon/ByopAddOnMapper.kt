/*
 * Turns a nullable add-on response into a ByopAddOnModel for one tab at a time. Each null text
 * field becomes "" and each missing list becomes empty. The user's current selection is copied
 * into the matching Added list, and the other tab's lists stay at their defaults.
 */
package addon

import byopmodels.ByopSatuanItem
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import paketan.ByopPaketanItem
import response.ByopAddOnResponse

/** Maps one tab's add-on response to the page model, keeping what the user had already added. */
object ByopAddOnMapper {

    /**
     * A null response gives an empty paketan list, but the selection passed in is still kept.
     */
    fun mapPaketanResponseToModel(selected: List<ByopEditableModel>, response: ByopAddOnResponse?) = ByopAddOnModel(
        listPaketan = response?.paketan.orEmpty().map { item ->
            ByopPaketanItem(
                name = item.name.orEmpty(),
                icon = item.icon.orEmpty(),
                type = item.type.orEmpty(),
                appsIncluded = item.appsIncluded.orEmpty().map { ByopAddOnAppsModel(it.appIcon.orEmpty(), it.appName.orEmpty()) }
            )
        },
        listPaketanAdded = selected.toMutableList()
    )

    /**
     * Flattens the categories into one list. For example, categories of 2 and 3 products give 5
     * items, in category order.
     */
    fun mapSatuanResponseToModel(selected: List<ByopEditableModel>, response: ByopAddOnResponse?) = ByopAddOnModel(
        listSatuan = response?.satuanCategories.orEmpty().flatMap { category ->
            category.products.orEmpty().map {
                // Each product carries its category's name, so the grouping survives the
                // flattening.
                ByopSatuanItem(
                    name = it.name.orEmpty(),
                    icon = it.icon.orEmpty(),
                    type = it.type.orEmpty(),
                    keyProduct = it.keyProduct.orEmpty(),
                    category = category.name.orEmpty()
                )
            }
        },
        listSatuanAdded = selected.toMutableList()
    )
}
