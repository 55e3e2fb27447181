/*
 * Maps nullable donation response objects into UI models, replacing each null string with an empty
 * string and each null list with an empty list. The detail mapper maps the product list, and each
 * product maps its own sharing options through the private helpers, so one call converts the whole
 * nested donatee tree. Eligibility is passed through ValueConverter.convert, not copied as is.
 */
package donation.mapper

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct
import com.dortedex.net.features.quotaDonation.models.uimodels.SharingOption
import app.donation.Information
import com.dortedex.net.features.quotaDonation.models.DonateeResponse as DonateeDetailSource
import com.dortedex.net.features.quotaDonation.models.DonateeResponse.Product as DonationProductSource
import com.dortedex.net.features.quotaDonation.models.DonateeResponse.SharingOption as QuotaShareOptionSource
import donation.ui.InfoModel

object DonationMapper {

    private fun DonationProductSource.mapToDonationProduct() = DonationProduct(
        name ?: "",
        sharingOptionList.orEmpty().map { it.mapToSharingOption() }
    )

    private fun QuotaShareOptionSource.mapToSharingOption() = SharingOption(
        serviceId ?: "",
        quotaShareOption ?: "",
        ValueConverter.convert(isEligible)
    )

    fun DonateeDetailSource.mapToDetailModel() = DetailDonateeModel(
        name ?: "",
        desc ?: "",
        image ?: "",
        productList.orEmpty().map { it.mapToDonationProduct() }
    )

    fun Information.mapToInfoModel() = InfoModel(
        iconUrl ?: "",
        text ?: ""
    )

    /**
     * Unlike mapToDetailModel, this reads id and tag and skips the product list.
     */
    fun DonateeDetailSource.mapToUiModel() = DonateeModel(
        name ?: "",
        id ?: "",
        tag ?: "",
        desc ?: "",
        image ?: ""
    )
}
