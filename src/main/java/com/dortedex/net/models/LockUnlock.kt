package com.dortedex.net.models

import io.realm.Realm
import io.realm.RealmObject

/** The stored lock state of the number's services (1 locked, 0 open), as the lock/unlock call reports it. */
open class LockUnlock(
    var dataFlag: Int = 0,
    var smsFlag: Int = 0,
    var voiceFlag: Int = 0,
    var mmsFlag: Int = 0
) : RealmObject() {

    companion object {
        fun query(realm: Realm): LockUnlock? = realm.where(LockUnlock::class.java).findFirst()
    }
}
