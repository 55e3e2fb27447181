/*
 * Realm-stored messaging token and notification-enabled flag; each update clears all stored
 * UltronConfig records before saving this one, so only the latest record is kept.
 */
package com.dortedex.net.repo.ultron

import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.save
import io.realm.RealmObject

open class UltronConfig(
    private var configId: Int = 1,
    private var fcm: String = "",
    private var notifyEnabled: Boolean = false
) : RealmObject() {

    fun getToken() = fcm

    fun isEnabled() = notifyEnabled

    fun updateToken(token: String) {
        fcm = token
        deleteAll()
        save()
    }

    fun enable() {
        notifyEnabled = true
        deleteAll()
        save()
    }
}
