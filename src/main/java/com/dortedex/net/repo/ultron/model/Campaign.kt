package com.dortedex.net.repo.ultron.model

import io.realm.RealmObject

/** A Point+ campaign that points can be earned from: its picture [url], [title], [type] ("v" for a video) and whether it can be claimed now. */
open class Campaign(
    private var campaignId: String = "",
    private var url: String = "",
    private var title: String = "",
    private var type: String = "",
    private var enabled: Boolean = true
) : RealmObject() {
    fun getCampaignId() = campaignId
    fun getUrl() = url
    fun getTitle() = title
    fun getType() = type
    fun isEnabled() = enabled
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
