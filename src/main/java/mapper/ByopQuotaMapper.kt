package mapper

import com.dortedex.net.features.byop.addondetail.models.ByopMainQuotaDataModel
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel

/** The cart's main quota as the add-on pages take it; none gives empty values. */
fun ByopQuotaModel?.toByopMainQuotaData() = ByopMainQuotaDataModel(
    offerId = this?.id.orEmpty(),
    isMccm = this?.isMccm ?: false,
    name = this?.name.orEmpty(),
    mccmName = this?.mccmName.orEmpty(),
    productId = this?.serviceId.orEmpty(),
    type = this?.type.orEmpty(),
    volume = this?.volume.orEmpty(),
    volumeUnit = this?.volumeUnit.orEmpty()
)
