/*
 * Defines a Realm-storable record of nine nullable text fields describing one transaction detail.
 * Every field defaults to null, so Kotlin can also build it with no arguments. The realmGet$ and
 * realmSet$ pairs read and write the same properties directly, so a value set through either path
 * is seen by the other.
 */
package com.dortedex.net.api.response.history

import io.realm.RealmObject

/**
 * The class is open because Realm model classes must be subclassable by Realm's generated proxies.
 */
open class InfoTransactionDetailModel(
    var header: String? = null,
    var subheader: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var label: String? = null,
    var caption: String? = null,
    var content: String? = null,
    var detail: String? = null,
    var footer: String? = null
) : RealmObject() {

    // Accessors required by the Realm model interface
    fun `realmGet$header`(): String? = header
    fun `realmGet$subheader`(): String? = subheader
    fun `realmGet$title`(): String? = title
    fun `realmGet$subtitle`(): String? = subtitle
    fun `realmGet$label`(): String? = label
    fun `realmGet$caption`(): String? = caption
    fun `realmGet$content`(): String? = content
    fun `realmGet$detail`(): String? = detail
    fun `realmGet$footer`(): String? = footer

    /**
     * Each setter stores the value as given, null included, with no checks or trimming.
     */
    fun `realmSet$header`(value: String?) {
        this.header = value
    }

    fun `realmSet$subheader`(value: String?) {
        this.subheader = value
    }

    fun `realmSet$title`(value: String?) {
        this.title = value
    }

    fun `realmSet$subtitle`(value: String?) {
        this.subtitle = value
    }

    fun `realmSet$label`(value: String?) {
        this.label = value
    }

    fun `realmSet$caption`(value: String?) {
        this.caption = value
    }

    fun `realmSet$content`(value: String?) {
        this.content = value
    }

    fun `realmSet$detail`(value: String?) {
        this.detail = value
    }

    fun `realmSet$footer`(value: String?) {
        this.footer = value
    }
}
