/*
 * Persists the home menu layout as one Realm object holding two ordered lists of HomeItem entries,
 * selected and unselected. createDefault builds the built-in layout, and queryFirst saves it when
 * no row exists yet, so the read that follows has a stored layout to return. createOtherItem
 * builds a separate HomeItem that is placed in neither list.
 */
package com.dortedex.net.models

import com.dortedex.net.models.AppDefaults
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The empty primary constructor with field defaults gives Realm the no-argument constructor it
 * needs; the secondary constructor sets all four fields at once.
 */
open class ParentHomeItem() : RealmObject() {
    var parentId: Int = 1
    var orderIndex: Int = 0
    var selectedHomeItem: RealmList<HomeItem> = RealmList()
    var unselectedHomeItem: RealmList<HomeItem> = RealmList()

    constructor(
            parentId: Int,
            orderIndex: Int,
            selectedHomeItem: RealmList<HomeItem>,
            unselectedHomeItem: RealmList<HomeItem>
    ) : this() {
        this.parentId = parentId
        this.orderIndex = orderIndex
        this.selectedHomeItem = selectedHomeItem
        this.unselectedHomeItem = unselectedHomeItem
    }

    companion object {
        /**
         * Builds an unmanaged layout with four selected and nine unselected entries; nothing is
         * written here, so a caller must save the result, as queryFirst does.
         */
        fun createDefault(): ParentHomeItem {
            val selectedList = arrayListOf(
                    HomeItem(11, AppDefaults.recommendedTitle(), AppDefaults.recommendedSubtitle(), 9, "icon_menu_recommended_3x"),
                    HomeItem(3, AppDefaults.scanAigoTitle(), AppDefaults.scanAigoSubtitle(), 2, "icon_menu_scanaigo"),
                    HomeItem(15, AppDefaults.surprizeTitle(), AppDefaults.surprizeSubtitle(), 99, "icon_menu_sureprize"),
                    HomeItem(6, AppDefaults.stampTitle(), AppDefaults.stampSubtitle(), 5, "icon_menu_stamp")
            )

            val unselectedList = arrayListOf(
                    HomeItem(1, AppDefaults.buyPackageTitle(), AppDefaults.buyPackageSubtitle(), 0, "icon_menu_belipaket"),
                    HomeItem(2, AppDefaults.topUpTitle(), AppDefaults.topUpSubtitle(), 1, "icon_menu_isipulsa"),
                    HomeItem(4, AppDefaults.poinPlusTitle(), AppDefaults.poinPlusSubtitle(), 3, "icon_menu_poinplus_colour"),
                    HomeItem(5, AppDefaults.historyTitle(), AppDefaults.historySubtitle(), 4, "icon_menu_history"),
                    HomeItem(7, AppDefaults.checkAigoTitle(), AppDefaults.checkAigoSubtitle(), 6, "icon_menu_checkaigo"),
                    HomeItem(10, AppDefaults.profileTitle(), AppDefaults.profileSubtitle(), 8, "icon_menu_profile_3x"),
                    HomeItem(12, AppDefaults.notificationTitle(), AppDefaults.notificationSubtitle(), 10, "icon_menu_notification_3x"),
                    HomeItem(13, AppDefaults.qrCodeTitle(), AppDefaults.qrCodeSubtitle(), 11, "icon_menu_qrcode"),
                    HomeItem(14, AppDefaults.aboutTitle(), AppDefaults.aboutSubtitle(),12,"icon_menu_about_3x")
            )

            // Empty RealmLists are passed and filled in apply, so entries keep the order of the
            // arrays above, e.g. the entry with first argument 11 comes first in selectedHomeItem.
            return ParentHomeItem(
                    1, 92,
                    RealmList(),
                    RealmList()
            ).apply {
                selectedHomeItem.addAll(selectedList)
                unselectedHomeItem.addAll(unselectedList)
            }
        }

        /**
         * Returns a new unmanaged HomeItem on each call, kept out of both default lists.
         */
        fun createOtherItem() : HomeItem {
            return HomeItem(99, AppDefaults.otherTitle(), AppDefaults.otherSubtitle(), 5,"icon_menu_other")
        }

        // Stores the default layout when nothing is saved yet, then reads the stored one
        fun queryFirst(realm: Realm) : ParentHomeItem? {
            // The existence check goes through the extension's default Realm, while the read below
            // uses the passed realm; the save must run first so a fresh install has a row to read.
            if (ParentHomeItem().queryFirst() == null) {
                createDefault().save()
            }
            return realm.where(ParentHomeItem::class.java).findFirst()
        }
    }
}
