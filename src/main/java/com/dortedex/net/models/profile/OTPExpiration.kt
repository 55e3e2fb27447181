package com.dortedex.net.models.profile

import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.realm.RealmObject
import java.util.concurrent.TimeUnit

open class OTPExpiration(
    id: String = "1",
    length: Int = 5,
    expiry: Long = 0L,
) : RealmObject() {

    private var id: String? = null
    private var length: Int = 0
    private var expiry: Long = 0L

    init {
        a(id)
        b(length)
        a(expiry)
    }

    fun setLength(length: Int) {
        b(length)
    }

    fun getLength(): Int {
        return f()
    }

    fun hasDefaultLength(): Boolean {
        return f() == defaultLength
    }

    fun isNotExpired(): Boolean {
        // Strict comparison with the stored expiry; the default expiry of 0 is always past, so a
        // default-built instance counts as expired.
        return System.currentTimeMillis() < g()
    }

    fun isActive(): Boolean {
        return hasDefaultLength() && isNotExpired()
    }

    companion object {
        private var defaultLength = 5

        // Returns the stored record, first saving one that expires in five minutes if none exists.
        fun getOrCreate(): OTPExpiration {
            if (OTPExpiration().queryFirst() == null) {
                // Saved with length 0, so hasDefaultLength and isActive stay false for this record
                // until setLength(5), even before it expires.
                OTPExpiration(
                    "1",
                    0,
                    System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5)
                ).save()
            }

            // Throws if the lookup is still null after saving.
            return OTPExpiration().queryFirst()!!
        }
    }

    fun e(): String? {
        return this.id
    }

    fun a(id: String?) {
        this.id = id
    }

    fun f(): Int {
        return this.length
    }

    fun b(length: Int) {
        this.length = length
    }

    fun g(): Long {
        return this.expiry
    }

    fun a(expiry: Long) {
        this.expiry = expiry
    }

}
