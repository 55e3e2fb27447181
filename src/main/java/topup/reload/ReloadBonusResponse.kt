/*
 * Holds a nullable reload bonus response and converts it into a BonusReloadModel. Its fields pass
 * through the orEmpty and orZero helpers, and each list entry is mapped with
 * mapToListPackageModel.
 */
package topup.reload

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReloadModel

data class ReloadBonusResponse(
	val title: String?,
	val substitle: String?,
	var count: Int?,
	val list: List<ReloadListBonus>?
) {

	fun mapToReloadBonusModel() = with(ValueConverter) {
		BonusReloadModel(
			title = title.orEmpty(),
			substitle = substitle.orEmpty(),
			count = count.orZero(),
			list = list?.map { it.mapToListPackageModel() }.orEmpty()
		)
	}

}
