package com.dortedex.net.api.response.history

import io.realm.RealmObject

/**
 * All fields are nullable and default to null, so the class has a no-argument constructor and any
 * field may be null when read.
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
    fun d(): String? = header
    fun e(): String? = subheader
    fun f(): String? = title
    fun g(): String? = subtitle
    fun h(): String? = label
    fun i(): String? = caption
    fun j(): String? = content
    fun k(): String? = detail
    fun l(): String? = footer

    /**
     * The setter letters are offset from the getter letters: j(value) writes header, while j()
     * reads content. Pair accessors by field, not by letter.
     */
    fun j(value: String?) {
        this.header = value
    }

    fun k(value: String?) {
        this.subheader = value
    }

    fun l(value: String?) {
        this.title = value
    }

    fun m(value: String?) {
        this.subtitle = value
    }

    fun n(value: String?) {
        this.label = value
    }

    fun o(value: String?) {
        this.caption = value
    }

    fun p(value: String?) {
        this.content = value
    }

    fun q(value: String?) {
        this.detail = value
    }

    fun r(value: String?) {
        this.footer = value
    }
}
