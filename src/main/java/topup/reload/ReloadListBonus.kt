/*
 * Describes one reload bonus voucher as Gson parses it, with three snake_case JSON keys mapped to
 * camelCase properties, and converts it into a BonusReload.
 */
package topup.reload

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReload
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.ExpiredModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves its property null.
 */
data class ReloadListBonus(
    @SerializedName("service_id")
    val serviceId: String?,
    @SerializedName("voucher_id")
    val voucherId: String?,
    @SerializedName("program_id")
    val programId: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val expired: ExpiredVoucher?,
    val claimed: Boolean?,
    val quota: String?,
    val stock: Int?,
    var tnc: String?
) {
    /**
     * Each nullable field goes through an orEmpty, orZero or orFalse helper. A null expired
     * becomes ExpiredModel(0, 0), and otherwise it is mapped with mapToExpiredModel.
     */
    fun mapToListPackageModel() = with(ValueConverter) {
        BonusReload(
            serviceId = serviceId.orEmpty(),
            voucherId = voucherId.orEmpty(),
            programId = programId.orEmpty(),
            type = type.orEmpty(),
            name = name.orEmpty(),
            description = description.orEmpty(),
            expired = expired?.mapToExpiredModel() ?: ExpiredModel(0, 0),
            claimed = claimed.orFalse(),
            quota = quota.orEmpty(),
            stock = stock.orZero(),
            tnc = tnc.orEmpty()
        )
    }

}
