/*
 * Maps a voucher's nullable time and status to ExpiredModel, with 0 for each missing one.
 */
package topup.reload

import com.dortedex.net.ui.homePage.playground.topupsureprize.models.ExpiredModel

data class ExpiredVoucher(
    val time: Int?,
    val status: Int?
) {
    fun mapToExpiredModel() = ExpiredModel(time ?: 0, status ?: 0)
}
