package donation.mapper

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct
import com.dortedex.net.features.quotaDonation.models.uimodels.SharingOption
import app.donation.Information
import donation.source.DonateeDetailSource
import donation.source.DonationProductSource
import donation.source.QuotaShareOptionSource
import donation.ui.InfoModel

/**
 * Null source strings become empty strings, so the UI models built here hold no null text fields.
 */
object DonationMapper {

    /**
     * Share options keep their source order; an empty list gives a product with no options.
     */
    private fun DonationProductSource.mapToDonationProduct() = DonationProduct(
        name ?: "",
        quotaShareOptions.map { it.mapToSharingOption() }
    )

    private fun QuotaShareOptionSource.mapToSharingOption() = SharingOption(
        serviceId ?: "",
        quotaShareOption ?: "",
        ValueConverter.convert(isEligible)
    )

    /**
     * Products are mapped in source order; an empty list yields a detail model without products.
     */
    fun DonateeDetailSource.mapToDetailModel() = DetailDonateeModel(
        name ?: "",
        description ?: "",
        image ?: "",
        products.map { it.mapToDonationProduct() }
    )

    fun Information.mapToInfoModel() = InfoModel(
        iconUrl ?: "",
        text ?: ""
    )

    fun DonateeDetailSource.mapToUiModel() = DonateeModel(
        name ?: "",
        id ?: "",
        category ?: "",
        description ?: "",
        image ?: ""
    )
}
