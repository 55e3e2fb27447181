/*
 * Parses size strings into megabytes, builds the confirmation rows shown for a quota transfer, and
 * checks that transfer data is complete. Size units scale by 1024.
 */
package app.payment.transfer

import com.dortedex.net.features.payment.helpers.PCInfoEnum
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.ixlaTro.models.IxlaTroDataModel
import java.util.Locale

object IxlaTroHelper {

    private fun extractFileSize(input: String): Pair<Double, String>? {
        // Captures a number made of digits and dots, then a run of word characters as the unit.
        // The first match anywhere in the input is used.
        val regex = Regex("([\\d.]+)\\s*(\\w+)")
        val matchResult = regex.find(input)
        return matchResult?.let {
            try {
                val size = it.groupValues[1].toDouble()
                val unit = it.groupValues[2].uppercase(Locale.ROOT)
                Pair(size, unit)
            } catch (_: Exception) {
                null
            }
        }
    }

    fun extractFileSizeInMB(size: String): Double? {
        // Spaces are removed first. "1.5 GB" becomes (1.5, "GB") and then 1536.0, and "512kb"
        // gives 0.5. Any other unit, or "10MBps" read as "MBPS", gives null.
        return extractFileSize(size.replace(" ", ""))?.let {
            when (it.second) {
                "KB" -> it.first / 1024
                "MB" -> it.first
                "GB" -> it.first * 1024
                else -> null
            }
        }
    }

    fun generateIxlaTroConfirmation(data: IxlaTroDataModel) :ArrayList<PCInfoModel> {
        val pcInfoModel = ArrayList<PCInfoModel>()

        // The transaction type row comes first, then target, package, amount transferred and fee.
        pcInfoModel.add(PCInfoModel(PCInfoEnum.TRANSACTION_TYPE.text, TransactionType.TRANSFER_QUOTA.transaction))

        pcInfoModel.add(PCInfoModel(PCInfoEnum.TARGET_NUMBER.text, data.target))
        pcInfoModel.add(PCInfoModel(PCInfoEnum.PACKAGE.text, data.packageName))
        pcInfoModel.add(PCInfoModel(PCInfoEnum.TOTAL_TRANSFER.text, data.transferred))
        pcInfoModel.add(PCInfoModel(PCInfoEnum.TRANSFER_FEE.text, data.fee))

        return pcInfoModel
    }

    /**
     * Null data, or a blank target, transferred, serviceId or soccd, gives false. Package name and
     * fee are not checked.
     */
    fun isCanIxlaTro(data: IxlaTroDataModel?): Boolean {
        if (data == null) return false

        return !(data.target.isBlank() ||
                data.transferred.isBlank() ||
                data.serviceId.isBlank() ||
                data.soccd.isBlank())
    }

}
