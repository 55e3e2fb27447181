package app.cards.data

import account.AccountData
import account.AccountMeta
import com.moengage.cards.core.model.enums.SyncType

/**
 * Reports the type of a finished sync for one account. toString prints the updated flag as
 * hasUpdates.
 */
class SyncCompleteData(
    accountMeta: AccountMeta, val syncType: SyncType,
    val updated: Boolean
) : AccountData(accountMeta) {
    override fun toString(): String {
        return "SyncCompleteData(accountMeta=${accountMeta}, syncType=$syncType, hasUpdates=$updated)"
    }
}
