/*
 * Maps one offer entry from JSON, through Gson annotations, to a stored Realm object, and derives
 * display data from it. The package code field sorts entries into default-marker, placeholder and
 * regular kinds, and the two async queries split stored entries along the same field. Offer-name
 * keyword matching picks both an icon and a label, and toMenuModel packs the code, service id,
 * name, label, HTML description and cost into a MenuModel. createEmpty and createDefaultList make
 * placeholder entries with no other data.
 */
package com.dortedex.net.models

import com.dortedex.net.R
import com.dortedex.net.api.response.menubuypackage.MenuModel
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * Every parameter has a default, which gives Realm its no-argument constructor; SerializedName
 * ties each property to its JSON key, and missing flags fall back to claimable and validAo true,
 * isMccm false.
 */
open class Surprize(
        @SerializedName("ACTIVE_PERIOD") var aCTIVE_PERIOD: String = "",
        @SerializedName("AMOUNT_0") var aMOUNT_0: String = "",
        @SerializedName("AXISNET_PKG_DESCRIPTION") var aXISNET_PKG_DESCRIPTION: String = "",
        @SerializedName("AXISNET_PKG_TOC") var aXISNET_PKG_TOC: String = "",
        @SerializedName("BENEFIT_COST") var bENEFIT_COST: String = "",
        @SerializedName("CLAIMABLE") var claimable: Boolean = true,
        @SerializedName("VALID_AO") var validAo: Boolean = true,
        @SerializedName("IS_MCCM") var isMccm: Boolean = false,
        @SerializedName("WORDINGCLAIM") var wORDINGCLAIM: String = "",
        @SerializedName("BENEFIT_LIST_PRICE") var bENEFIT_LIST_PRICE: String = "",
        @SerializedName("BENEFIT_NAME") var bENEFIT_NAME: String = "",
        @SerializedName("BENEFIT_PRICE") var bENEFIT_PRICE: String = "",
        @SerializedName("BENEFIT_PRICE_ATTR_NAME") var bENEFIT_PRICE_ATTR_NAME: String = "",
        @SerializedName("BENEFIT_TYPE_NAME") var bENEFIT_TYPE_NAME: String = "",
        @SerializedName("CD_MAIN_ID") var cD_MAIN_ID: String = "",
        @SerializedName("MIN_BALANCE_0") var mIN_BALANCE_0: String = "",
        @SerializedName("OFFER_DISCOUNT") var oFFER_DISCOUNT: String = "",
        @SerializedName("OFFER_NAME") var oFFER_NAME: String = "",
        @SerializedName("OFFER_TYPE") var oFFER_TYPE: String = "",
        @SerializedName("OfferType") var offerType: String = "",
        @SerializedName("SERVICE_ID") var sERVICE_ID: String = "",
        @SerializedName("SUBSCRIBER_MSISDN_ATTR_NAME") var sUBSCRIBER_MSISDN_ATTR_NAME: String = "",
        @SerializedName("SUBSCRIPTION_TYPE") var sUBSCRIPTION_TYPE: String = "",
        @SerializedName("TIER_COUNT") var tIER_COUNT: String = "",
        @SerializedName("id") var id: String = ""
) : RealmObject() {
    // 0 for the default marker, 2 for placeholder entries, 1 otherwise
    val surpriseType : Int
        get() = if (this.aXISNET_PKG_TOC == defaultMarker) 0
        else if (this.aXISNET_PKG_TOC == "empty") 2
        else 1
    // bENEFIT_COST must hold a plain integer string, since Integer.parseInt throws
    // NumberFormatException otherwise, including on the empty default that createEmpty entries
    // keep.
    fun toMenuModel() : MenuModel = MenuModel(
            aXISNET_PKG_TOC, sERVICE_ID, oFFER_NAME,
            getIconLabel(),getDescriptionHtml(),Integer.parseInt(bENEFIT_COST)
    )
    // Replaces each case-sensitive "ZZ" with a line break, e.g. "1GBZZ30 hari" becomes "1GB<br>30
    // hari".
    fun getDescriptionHtml(): String = aXISNET_PKG_DESCRIPTION.replace("ZZ","<br>")
    fun getIconRes(): Int {
        // Branches are tried top to bottom and the first match wins, so the order decides
        // overlaps: "Paket SMS 1GB" contains "GB" and gets the internet icon, not the SMS one; a
        // name matching nothing also gets the internet icon.
        return when {
            matchesOfferName("GB")
                    || matchesOfferName("MB")
                    || matchesOfferName("Internet")
                    || matchesOfferName("BB")
                    || matchesOfferName("Film")
                    || matchesOfferName("Medsos")
                    || matchesOfferName("Komplit")
                    || matchesOfferName("Monetary")
                    || matchesOfferName("Chat")
                    || matchesOfferName("Facebook")
                    || matchesOfferName("Path")
                    || matchesOfferName("WhatsApp")
                    || matchesOfferName("Line")
                    || matchesOfferName("Waze")
                    || matchesOfferName("Waze") -> R.drawable.icon_special_internet
            matchesOfferName("Mnt")
                    || matchesOfferName("TELP")
                    || matchesOfferName("Nelp")
                    || matchesOfferName("RELOAD") -> R.drawable.icon_special_telepon
            matchesOfferName("SMS") -> R.drawable.icon_special_sms
            matchesOfferName("Instagram") -> R.drawable.icon_special_instagram
            else -> R.drawable.icon_special_internet
        }
    }
    fun getIconLabel(): String {
        // Uses the same keyword groups in the same order as getIconRes, so a label always agrees
        // with its icon, e.g. "TELP 100 Mnt" gives "TELEPON"; both methods must change together.
        return when {
            matchesOfferName("GB")
                    || matchesOfferName("MB")
                    || matchesOfferName("Internet")
                    || matchesOfferName("BB")
                    || matchesOfferName("Film")
                    || matchesOfferName("Medsos")
                    || matchesOfferName("Komplit")
                    || matchesOfferName("Monetary")
                    || matchesOfferName("Chat")
                    || matchesOfferName("Facebook")
                    || matchesOfferName("Path")
                    || matchesOfferName("WhatsApp")
                    || matchesOfferName("Line")
                    || matchesOfferName("Waze")
                    || matchesOfferName("Waze") -> "INTERNET"
            matchesOfferName("Mnt")
                    || matchesOfferName("TELP")
                    || matchesOfferName("Nelp")
                    || matchesOfferName("RELOAD") -> "TELEPON"
            matchesOfferName("SMS") -> "SMS"
            matchesOfferName("Instagram") -> "INSTAGRAM"
            else -> "INTERNET"
        }
    }
    // The match is a case-insensitive substring test, so "gb" inside any longer word also counts.
    fun matchesOfferName(keyword : String) : Boolean = oFFER_NAME.contains(keyword,true)
    fun isClaimable() : Boolean = claimable
    fun isValidAo() : Boolean = validAo

    companion object {
        val defaultMarker = "AXLT"
        /**
         * The string field names in both queries must equal the Kotlin property names; renaming a
         * property without them only fails at run time. findAllAsync returns results that are
         * empty until loading finishes.
         */
        fun queryDefaultAsync(realm: Realm) : RealmResults<Surprize> {
            return realm.where(Surprize::class.java)
                    .equalTo("aXISNET_PKG_TOC", defaultMarker)
                    .findAllAsync()
        }
        fun queryPricedAsync(realm: Realm) : RealmResults<Surprize> {
            // Leaves out default-marker entries and any entry with an empty price, which also
            // drops the placeholders from createEmpty, whose price stays at its empty default.
            return realm.where(Surprize::class.java)
                    .notEqualTo("aXISNET_PKG_TOC", defaultMarker)
                    .and()
                    .isNotEmpty("bENEFIT_PRICE")
                    .findAllAsync()
        }
        /**
         * Gives five placeholder entries, each with surpriseType 2; asList returns a fixed-size
         * list that cannot grow or shrink.
         */
        fun createDefaultList() : List<Surprize> = arrayOf<Surprize>(
                createEmpty(), createEmpty(), createEmpty(), createEmpty(), createEmpty()
        ).asList()
        fun createEmpty() : Surprize = Surprize(aXISNET_PKG_TOC = "empty")
    }


}
