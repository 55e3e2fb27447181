/*
 * Maps one DonateeResponse either to a list entry or to a detail that holds its products and their
 * sharing options.
 */
package mappers

import com.dortedex.net.features.quotaDonation.models.DonateeResponse
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct
import com.dortedex.net.features.quotaDonation.models.uimodels.SharingOption

/** Maps donatee responses to the list and detail UI models; missing texts become empty. */
object DonateeMapper {
    fun mapToUiModel(response: DonateeResponse) = DonateeModel(
        name = response.name.orEmpty(),
        id = response.id.orEmpty(),
        tag = response.tag.orEmpty(),
        desc = response.desc.orEmpty(),
        image = response.image.orEmpty()
    )

    /**
     * Null product lists and null sharing-option lists become empty lists, so the detail always
     * has lists to render.
     */
    fun mapToDetailModel(response: DonateeResponse) = DetailDonateeModel(
        name = response.name.orEmpty(),
        desc = response.desc.orEmpty(),
        image = response.image.orEmpty(),
        productList = response.productList.orEmpty().map { product ->
            DonationProduct(
                name = product.name.orEmpty(),
                sharingOptionList = product.sharingOptionList.orEmpty().map {
                    // isEligible is true only when the response says true; a null or a false both
                    // give an option that is not eligible.
                    SharingOption(it.serviceId.orEmpty(), it.quotaShareOption.orEmpty(), it.isEligible == true)
                }
            )
        }
    )
}
