/*
 * Holds a subscriber's balance and account lifecycle values as plain strings in a Realm table,
 * plus a lookup that reads one row back. Every constructor parameter has a default, so Kotlin also
 * emits the no-argument constructor Realm uses to create instances.
 */
package com.dortedex.net.api.response.balance

import io.realm.Realm
import io.realm.RealmObject

open class BalanceModel(
    msisdn: String = "",
    accountType: String = "",
    accountState: String = "",
    accountStatus: String = "",
    activeStopDate: String = "",
    suspendStopDate: String = "",
    disableStopDate: String = "",
    Balance: String = "",
    pricePlan: String = ""
) : RealmObject() {
    var msisdn: String = msisdn
        set(value) {
            field = value
        }

    var accountType: String = accountType
        set(value) {
            field = value
        }

    var accountState: String = accountState
        set(value) {
            field = value
        }

    var accountStatus: String = accountStatus
        set(value) {
            field = value
        }

    var activeStopDate: String = activeStopDate
        set(value) {
            field = value
        }

    var suspendStopDate: String = suspendStopDate
        set(value) {
            field = value
        }

    var disableStopDate: String = disableStopDate
        set(value) {
            field = value
        }

    /**
     * Stored as text, so no numeric parsing or rounding happens here.
     */
    var Balance: String = Balance
        set(value) {
            field = value
        }

    var pricePlan: String = pricePlan
        set(value) {
            field = value
        }
    companion object{
        // First stored balance, or null when none is stored
        fun findFirst(realm: Realm): BalanceModel? {
            // No sort is applied, so with several rows which one comes first is not fixed; the
            // result is a managed object tied to the passed Realm.
            return realm.where(BalanceModel::class.java).findFirst()
        }
    }
}
