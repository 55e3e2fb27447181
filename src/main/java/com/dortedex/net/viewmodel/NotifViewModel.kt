/*
 * Supports the notification screen. It lists inbox and promo messages from the default Realm,
 * newest first, and holds an unread flag. Incoming promo items are routed to the matching
 * repository store. Inbox or promo badge counts are bumped from the stored page fields.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.response.inbox.InboxModel
import com.dortedex.net.api.response.inbox.ResponseInbox
import com.dortedex.net.api.response.inboxMccm.InboxModelMccm
import com.dortedex.net.api.response.inboxMccm.ResponseInboxMccm
import com.dortedex.net.repo.InboxRepository
import com.vicpin.krealmextensions.queryFirst
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class NotifViewModel(application: Application) : AndroidViewModel(application) {

    enum class Tab {
        NOTIF, PROMO
    }

    private val realmLazy = lazy { Realm.getDefaultInstance() }

    val inboxRepo = InboxRepository.getInstance(application)

    private val unreadFlag = MutableLiveData<Boolean>()

    init {
        // Starts as false so observers of getUnread receive a value straight away.
        unreadFlag.value = false
    }

    private var tab = NotifViewModel.Tab.NOTIF

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }

    fun getUnread() = unreadFlag

    fun setUnread(unread: Boolean) {
        unreadFlag.value = unread
    }

    /**
     * The final sort by date descending sets the order of the returned results.
     */
    fun getInbox(): RealmResults<InboxModel> = InboxModel.findAllSortedByTimestamp(realm).sort("date", Sort.DESCENDING)
    fun getPromo(): RealmResults<InboxModelMccm> = InboxModelMccm.queryAll(realm).sort("date", Sort.DESCENDING)

    fun incrementInboxBadge() {
        val inbox = ResponseInbox().queryFirst()
        inbox?.let { inboxData ->
            inboxData.page?.length
            // page and allpage must hold integer text, or parseInt throws. Example: page "2" and
            // allpage "3" give count 3, which fits, so the badge becomes "3"; page "3" gives 4,
            // and the badge is left unchanged.
            val count = Integer.parseInt(inboxData.page.toString()) + 1
            if (count <= Integer.parseInt(inbox.allpage)) {
                inboxRepo.setBadgeCount(count.toString())
            }
        }
    }

    fun incrementPromoBadge() {
        val mccm = ResponseInboxMccm().queryFirst()
        mccm?.let { promoData ->
            promoData.getPage().length
            // No upper bound here: page "5" always sets the promo badge to "6".
            val mccmCount = Integer.parseInt(promoData.getPage()) + 1
            inboxRepo.setPromoBadgeCount(mccmCount.toString())
        }
    }

    fun handleNotif(notifItem: InboxModelMccm) {
        // Items whose contact source is exactly "MCCM" go to saveMccm; any other value, including
        // null, goes to savePromo.
        if (notifItem.getContactSource() == "MCCM") {
            inboxRepo.saveMccm(notifItem)
        } else {
            inboxRepo.savePromo(notifItem)
        }
    }

    val realm: Realm
        get() = realmLazy.value
}
