/*
 * Keeps a persisted record of a length and an expiry time in epoch milliseconds, saved and read
 * through Realm extension calls. getOrCreate saves a record expiring five minutes ahead when a
 * query finds none, then returns the first stored record. isActive holds only while the length
 * equals the companion's defaultLength and the clock is before expiry. The constructor and
 * accessors all go through the realmSet$/realmGet$ methods.
 */
package com.dortedex.net.models.profile

import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.realm.RealmObject
import java.util.concurrent.TimeUnit

/**
 * A no-argument instance gets expiry 0, which is always in the past, and serves as the query
 * template in getOrCreate.
 */
open class OTPExpiration(
    id: String = "1",
    length: Int = 5,
    expiry: Long = 0L,
) : RealmObject() {

    private var id: String? = null
    private var length: Int = 0
    private var expiry: Long = 0L

    init {
        `realmSet$id`(id)
        `realmSet$length`(length)
        `realmSet$expiry`(expiry)
    }

    fun setLength(length: Int) {
        `realmSet$length`(length)
    }

    fun getLength(): Int {
        return `realmGet$length`()
    }

    /**
     * Setting the length to 4, for example, makes isActive false whatever the expiry.
     */
    fun hasDefaultLength(): Boolean {
        return `realmGet$length`() == defaultLength
    }

    fun isNotExpired(): Boolean {
        // The comparison is strict, so a record saved at t with expiry t+300000 counts as expired
        // at exactly t+300000.
        return System.currentTimeMillis() < `realmGet$expiry`()
    }

    fun isActive(): Boolean {
        return hasDefaultLength() && isNotExpired()
    }

    companion object {
        private var defaultLength = 5

        // Returns the stored record, first saving one that expires in five minutes if none exists.
        fun getOrCreate(): OTPExpiration {
            if (OTPExpiration().queryFirst() == null) {
                // Saved with the default length, so it is active until it expires.
                OTPExpiration(
                    "1",
                    defaultLength,
                    System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5)
                ).save()
            }

            // The !! throws if no record can be read back even after the save.
            return OTPExpiration().queryFirst()!!
        }
    }

    fun `realmGet$id`(): String? {
        return this.id
    }

    fun `realmSet$id`(id: String?) {
        this.id = id
    }

    fun `realmGet$length`(): Int {
        return this.length
    }

    fun `realmSet$length`(length: Int) {
        this.length = length
    }

    fun `realmGet$expiry`(): Long {
        return this.expiry
    }

    fun `realmSet$expiry`(expiry: Long) {
        this.expiry = expiry
    }

}
