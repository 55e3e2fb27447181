package com.dortedex.net.api.response.history

import io.realm.RealmObject
import io.realm.av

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
) : RealmObject(), av {

    // Accessors required by the Realm model interface
    override fun d(): String? = header
    override fun e(): String? = subheader
    override fun f(): String? = title
    override fun g(): String? = subtitle
    override fun h(): String? = label
    override fun i(): String? = caption
    override fun j(): String? = content
    override fun k(): String? = detail
    override fun l(): String? = footer

    /**
     * The setter letters are offset from the getter letters: j(value) writes header, while j()
     * reads content. Pair accessors by field, not by letter.
     */
    override fun j(value: String?) {
        this.header = value
    }

    override fun k(value: String?) {
        this.subheader = value
    }

    override fun l(value: String?) {
        this.title = value
    }

    override fun m(value: String?) {
        this.subtitle = value
    }

    override fun n(value: String?) {
        this.label = value
    }

    override fun o(value: String?) {
        this.caption = value
    }

    override fun p(value: String?) {
        this.content = value
    }

    override fun q(value: String?) {
        this.detail = value
    }

    override fun r(value: String?) {
        this.footer = value
    }
}
