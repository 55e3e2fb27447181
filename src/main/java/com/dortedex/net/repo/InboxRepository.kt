/*
 * Writes inbox data into Realm, each method in its own transaction. Each badge count is kept on
 * the first stored list of its kind, and items are inserted as rows.
 */
package com.dortedex.net.repo

import android.app.Application
import com.dortedex.net.api.response.inbox.ResponseInbox
import com.dortedex.net.api.response.inboxMccm.InboxModelMccm
import com.dortedex.net.api.response.inboxMccm.ResponseInboxMccm
import com.vicpin.krealmextensions.transaction

/** The stored inbox and promo messages of the older screens; each badge is the page count kept on its stored list. */
class InboxRepository(@Suppress("UNUSED_PARAMETER") application: Application) {

    fun setBadgeCount(count: String) = transaction { realm ->
        val inbox = realm.where(ResponseInbox::class.java).findFirst() ?: realm.createObject(ResponseInbox::class.java)
        inbox.page = count
    }

    fun setPromoBadgeCount(count: String) = transaction { realm ->
        val promo = realm.where(ResponseInboxMccm::class.java).findFirst() ?: realm.createObject(ResponseInboxMccm::class.java)
        // The promo count uses the same find-or-create step on its own stored type.
        promo.setPage(count)
    }

    fun saveMccm(item: InboxModelMccm) = transaction { it.insert(item) }

    fun savePromo(item: InboxModelMccm) = transaction { it.insert(item) }

    companion object {
        private var instance: InboxRepository? = null

        @Synchronized
        fun getInstance(application: Application) = instance ?: InboxRepository(application).also { instance = it }
    }
}
