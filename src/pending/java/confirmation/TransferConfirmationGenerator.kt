package confirmation

import com.dortedex.net.features.payment.helpers.PCInfoEnum
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationQuotaModel

/** Rows of the payment confirmation for a quota donation. */
object TransferConfirmationGenerator {
    fun generateDonateQuotaConfirmation(data: DonationQuotaModel): ArrayList<PCInfoModel> = arrayListOf(
        PCInfoModel(PCInfoEnum.TRANSACTION_TYPE.text, TransactionType.DONATION_QUOTA.transaction),
        PCInfoModel(PCInfoEnum.TARGET_DONATION.text, data.donateeName),
        PCInfoModel(PCInfoEnum.PACKAGE.text, data.productName),
        PCInfoModel(PCInfoEnum.TOTAL_DONATION.text, data.donationTotal)
    )
}
