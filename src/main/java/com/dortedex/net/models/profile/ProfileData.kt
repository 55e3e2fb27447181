/*
 * Persists the signed-in subscriber's profile as a Realm object and decides whether that stored
 * profile still belongs to the current device. Companion functions read the stored record through
 * a caller's Realm or the default one. They also wipe it, either alone or together with local
 * storage, AppModel and every other Realm table. Instance checks combine the SIM ICCID from
 * ProfileUtils with a timestamp-based expiry, and updateFromContext refreshes both so a freshly
 * saved profile starts a new validity window.
 */
package com.dortedex.net.models.profile

import android.content.Context

import com.dortedex.net.AxisApplication
import com.dortedex.net.models.AppModel
import com.dortedex.net.storage.LocalStorage
import com.dortedex.net.utils.Logger
import com.vicpin.krealmextensions.executeTransaction as transaction
import com.vicpin.krealmextensions.queryFirst

import io.realm.Realm
import io.realm.RealmObject
import io.realm.kotlin.where

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * Realm needs to build stored rows; unset text fields read as empty strings and numbers as zero.
 */
open class ProfileData(
        var msisdn             : String = "",
        var token              : String = "",
        var msisdn_type        : String = "",
        var name               : String = "",
        var fullname           : String = "",
        var email              : String = "",
        var lang               : String = "",
        var location           : String = "",
        var regional           : String = "",
        var Status             : String = "",
        var email_notify       : String = "",
        var push_notify        : String = "",
        var address            : String = "",
        var address2           : String = "",
        var address3           : String = "",
        var city               : String = "",
        var gender             : String = "",
        var birth              : String = "",
        var postcode           : String = "",
        var fb_link            : String = "",
        var autologin          : String = "",
        var idcard_type        : String = "",
        var idcard_number      : String = "",
        var place_birth        : String = "",
        var other_phone        : String = "",
        var operator           : String = "",
        var flag_xvaganza      : String = "",
        var active_end_date    : String = "",
        var balance_value      : String = "",
        var subscriber_type    : String = "",
        var statBalance        : String = "",
        var mothersName        : String = "",
        var nik_number         : String = "",
        var kk_number          : String = "",
        var validated          : String = "",
        var wording_red_box    : String = "",
        var url_red_box        : String = "",
        var ICCID              : String = "",
        var token_ulton        : String = "",
        var access_token_ultron: String = "",
        var hasAccount    : Boolean = false,
        var isSubscribed  : Boolean = false,
        var createdAt     : Long = 0,
        var updatedAt     : Long = 0,
        var timestamp     : Long = 0,
        var expiryTime    : Long = 0,
        var lastLogin     : Long = 0,
        var isVerified    : Boolean = false,
        var isActive      : Boolean = false,
        var validityPeriod: Long = 3600000,
        var deeplink      : String = ""
): RealmObject() {
    companion object {
        /**
         * Despite the name, this looks up the first stored ProfileData through the default Realm
         * and yields null when none is saved.
         */
        fun createEmpty() = ProfileData().queryFirst()
        /**
         * Both lookups run on the Realm the caller passes in, so their results belong to that
         * instance and its thread.
         */
        fun queryAll(realm: Realm) = realm.where<ProfileData>().findAll()
        fun findFirst(realm: Realm) = realm.where<ProfileData>().findFirst()
        fun clear() {
            LocalStorage.getInstance(AxisApplication.getContext()).clear()
            // Only ProfileData rows are deleted here; other Realm tables survive.
            transaction { realm -> realm.delete(ProfileData::class.java) }
        }
        fun clearProfile(){
            LocalStorage.getInstance(AxisApplication.getContext()).clear()
            AppModel().reset()
            // deleteAll empties every Realm class, not just profiles, after local storage and
            // AppModel are reset.
            transaction { realm -> realm.deleteAll() }
        }
    }

    // The stored profile stays valid for validityPeriod * 24 * 30 ms after timestamp
    fun isExpired(): Boolean {
        // With the default validityPeriod of 3600000, the window is 3600000 * 720 = 2592000000 ms,
        // which is 30 days after timestamp.
        return timestamp + (validityPeriod * 24 * 30) < System.currentTimeMillis()
    }

    // Mutates and returns the argument m, not this; a managed m must be changed inside a Realm
    // write transaction.
    fun updateFromContext(mContext: Context, m: ProfileData):ProfileData{
        m.ICCID = ProfileUtils.getIccid(mContext)
        // Resetting timestamp restarts the isExpired window from now.
        m.timestamp = System.currentTimeMillis()
        m.updatedAt = ProfileUtils.getLastSeen(mContext)
        return m
    }

    fun isSameAccount(context: Context): Boolean {
        // The network check runs only when the ICCID check passes, and the log names whichever
        // check failed first.
        val isSameAcc = when (isSameIccid(context)) {
            true -> when (isSameNetwork(context)) {
                true -> true
                else -> {
                    Logger.log(ProfileUtils.TAG, "NOT isSameNetwork")
                    false
                }
            }
            else -> {
                Logger.log(ProfileUtils.TAG, "NOT isSameICCID")
                false
            }
        }

        return isSameAcc
    }

    fun isSameIccid(mContext: Context):Boolean{
        return try {
            ProfileUtils.getIccid(mContext) == ICCID && !this.isExpired()
        }catch (e: Exception){
            !this.isExpired()
        }
    }

    fun isSameNetwork(mContext: Context):Boolean{
        // Always true, so isSameAccount currently depends on isSameIccid only.
        return true
    }

    val hasMsisdn: Boolean
        get() = msisdn.isNotEmpty()

}
