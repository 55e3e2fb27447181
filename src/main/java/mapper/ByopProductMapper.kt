package mapper

import com.dortedex.net.features.byop.others.models.ByopEditableModel
import productmodels.ByopProduct

/** A subscription offer as the editable item its detail sheet starts from (no option chosen yet). */
fun ByopProduct.toEditableModel() = ByopEditableModel(
    serviceId = "",
    icon = icon,
    type = type,
    name = name,
    mccmName = "",
    volume = "",
    volumeUnit = "",
    isMccm = false,
    formattedName = name,
    keyProduct = keyProduct,
    appsIncluded = appsIncluded,
    isSelected = selected
)
