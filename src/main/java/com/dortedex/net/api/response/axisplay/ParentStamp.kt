/*
 * Realm-persisted stamp card filled by Gson, whose SerializedName keys map JSON names such as
 * detail_reward and alert_beli onto properties. A card holds a list of Stamp entries and a list of
 * DetailReward entries, plus text fields read back through plain getters. The companion Finder
 * fetches the first stored card from a given Realm. resetSequence overwrites the sequence number,
 * which starts at 1 and has no JSON key.
 */
package com.dortedex.net.api.response.axisplay

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery

open class ParentStamp (var sequence: Int = 1,
                        @SerializedName("stamp") var stamps: RealmList<Stamp>? = null,
                        @SerializedName("detail_reward") var detailRewards: RealmList<DetailReward>? = null,
                        @SerializedName("card_title") var cardTitle: String? = null,
                        @SerializedName("alert") var alert: String? = null,
                        @SerializedName("alert_beli") var alertBeli: String? = null,
                        @SerializedName("duration") var duration: String? = null,
                        @SerializedName("periode") var periode: String? = null,
                        @SerializedName("level") var level: String? = null) : RealmObject() {

    companion object Finder {
        // Returns the first stored ParentStamp, or null if there is none.
        fun find(realm: Realm): ParentStamp? {
            val q: RealmQuery<ParentStamp> = realm.where(ParentStamp::class.java)
            return q.findFirst()
        }

    }
    /**
     * Any Int is stored unchecked; on a managed object Realm requires this to run inside a write
     * transaction.
     */
    fun resetSequence(seq: Int) {
        this.sequence = seq
    }

    fun getStampList(): RealmList<Stamp>? {
        return stamps
    }

    fun getCardTitleText(): String? {
        return cardTitle
    }

    fun getDurationText(): String? {
        return duration
    }
    fun getPeriodText(): String? {
        return periode
    }
    fun getLevelText(): String? {
        return level
    }
}
