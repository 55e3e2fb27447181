/*
 * Sends a starter-pack serial number to the older API, either as a check or as a redemption, and
 * publishes that call's loading, completed or failed state through one LiveData. Callers share a
 * single instance through getInstance.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.data.Resource

/** Checks or redeems a starter pack by its serial number: [type] 0 checks, any other redeems. */
class AigoRepository private constructor() {

    /**
     * Checks and redemptions post to this same LiveData, so a later call's states replace an
     * earlier call's.
     */
    private val result = MutableLiveData<Resource>()

    fun getResult(): LiveData<Resource> = result

    /**
     * For example, type 0 calls checkAigo, while 1 or -1 calls redeemAigo; both send the stored
     * number and token plus the serial.
     */
    fun sendAigo(serial: String, type: Int) {
        val fields = profileFields("serial" to serial)
        (if (type == 0) AxisClient.service.checkAigo(fields) else AxisClient.service.redeemAigo(fields)).postTo(result)
    }

    companion object {
        private var instance: AigoRepository? = null

        @Synchronized
        fun getInstance(@Suppress("UNUSED_PARAMETER") application: Application) = instance ?: AigoRepository().also { instance = it }
    }
}
