/*
 * save leaves only the given LockUnlock stored, replacing any earlier row in one transaction;
 * clear removes it.
 */
package com.dortedex.net.repo

import android.app.Application
import com.dortedex.net.models.LockUnlock
import com.vicpin.krealmextensions.transaction

/** Keeps the one stored lock state. */
class LockUnlockRepository(@Suppress("UNUSED_PARAMETER") application: Application) {

    fun save(lock: LockUnlock) = transaction { realm ->
        realm.delete(LockUnlock::class.java)
        realm.insert(lock)
    }

    fun clear() = transaction { it.delete(LockUnlock::class.java) }
}
