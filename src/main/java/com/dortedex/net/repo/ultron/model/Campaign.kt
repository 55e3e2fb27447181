package com.dortedex.net.repo.ultron.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Gson maps the JSON keys named in SerializedName, and the type key is "typ". enabled has no JSON
 * key, so it stays true unless set locally.
 */
open class Campaign(
    @SerializedName("id")
    private var id: String = "0",

    @SerializedName("title")
    private var title: String = "",

    @SerializedName("url")
    private var url: String = "",

    @SerializedName("typ")
    private var typ: String = "",

    private var enabled: Boolean = true

) : RealmObject() {

    fun getCampaignId() = id

    fun getTitle() = title

    fun getUrl() = url

    fun getType() = typ

    fun setEnabled(status: Boolean) {
        enabled = status
    }

    fun isEnabled() = enabled

}
