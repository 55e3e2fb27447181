package com.dortedex.net.repo

import android.app.Application
import com.dortedex.net.api.response.inbox.ResponseInbox
import com.vicpin.krealmextensions.transaction

/** The stored inbox of the older screens; the badge is the page count kept on the stored inbox. */
class InboxRepository(@Suppress("UNUSED_PARAMETER") application: Application) {

    fun setBadgeCount(count: String) = transaction { realm ->
        val inbox = realm.where(ResponseInbox::class.java).findFirst() ?: realm.createObject(ResponseInbox::class.java)
        inbox.page = count
    }

    companion object {
        private var instance: InboxRepository? = null

        @Synchronized
        fun getInstance(application: Application) = instance ?: InboxRepository(application).also { instance = it }
    }
}
