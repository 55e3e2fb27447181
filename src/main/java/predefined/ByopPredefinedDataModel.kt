package predefined

import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel

/** A predefined package as the edit screen starts its cart from. */
data class ByopPredefinedDataModel(
    val validity: String,
    val mainQuota: ByopQuotaModel?,
    val bundlingProducts: List<ByopEditableModel>,
    val singleProducts: List<ByopEditableModel>
)
