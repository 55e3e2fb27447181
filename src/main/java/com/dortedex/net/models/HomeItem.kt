package com.dortedex.net.models

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.realm.RealmObject

/**
 * One quick-menu shortcut. Open with a no-argument constructor because Realm model classes need
 * both. An item made from its id alone takes the href of the default item with that id.
 */
open class HomeItem() : RealmObject() {
    var id: Int = 0
    var href: String = ""
    var label: String = ""
    var order: Int = 0
    var image: String = ""

    constructor(id: Int, href: String, label: String, order: Int, image: String) : this() {
        this.id = id
        this.href = href
        this.label = label
        this.order = order
        this.image = image
    }

    constructor(id: Int) : this() {
        this.id = id
    }

    /** Empties the slot: an item without an image counts as unfilled. */
    fun clear() {
        id = 0; href = ""; label = ""; order = 0; image = ""
    }

    /** Opens the item's link inside this app; a link no screen handles is ignored. */
    fun navigate(context: Context) {
        val link = href.ifEmpty {
            ParentHomeItem.createDefault().let { it.selectedHomeItem + it.unselectedHomeItem }
                .firstOrNull { it.id == id }?.href.orEmpty()
        }
        if (link.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
