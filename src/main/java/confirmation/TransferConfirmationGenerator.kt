package confirmation

import com.dortedex.net.features.payment.helpers.PCInfoEnum
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationQuotaModel
import com.dortedex.net.features.transferBalance.models.TransferBalanceDataModel
import com.dortedex.net.helper.Utils

object TransferConfirmationGenerator {
    /** The rows of a balance transfer's confirmation: the kind, the number, the amount, the fee and the total. */
    fun generateTransferBalanceConfirmation(data: TransferBalanceDataModel): ArrayList<PCInfoModel> = arrayListOf(
        PCInfoModel(PCInfoEnum.TRANSACTION_TYPE.text, TransactionType.TRANSFER_BALANCE.transaction),
        PCInfoModel(PCInfoEnum.TARGET_NUMBER.text, data.target),
        PCInfoModel(PCInfoEnum.BALANCE_SHARE_NOMINAL.text, Utils.formatRupiahPrefixed(data.nominal.toString())),
        PCInfoModel(PCInfoEnum.TRANSFER_FEE.text, Utils.formatRupiahPrefixed(data.fee.toString())),
        PCInfoModel(PCInfoEnum.TOTAL_PAYMENT.text, Utils.formatRupiahPrefixed(data.getTotal().toString()))
    )

    /** The rows of a quota donation's confirmation: where it goes, the package and the amount. */
    fun generateDonateQuotaConfirmation(data: DonationQuotaModel): ArrayList<PCInfoModel> = arrayListOf(
        PCInfoModel(PCInfoEnum.TARGET_DONATION.text, data.donateeName),
        PCInfoModel(PCInfoEnum.PACKAGE.text, data.productName),
        PCInfoModel(PCInfoEnum.TOTAL_DONATION.text, data.donationTotal)
    )
}
