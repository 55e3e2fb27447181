/*
 * Asks the older API for giga hunt data around a latitude and longitude, then publishes two
 * things: the call's state and, on success, the response body. getResult and items return the same
 * state LiveData, and getHuntResponse and summary return the same response LiveData. Callers share
 * one instance.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.api.response.gigahunt.GigaHuntResponse
import com.dortedex.net.data.Resource

/** The giga hunt promo places around a location: [submitLocation] asks the API, the state and answer follow. */
class GigaHuntRepository private constructor() {

    private val result = MutableLiveData<Resource>()
    private val huntResponse = MutableLiveData<GigaHuntResponse>()

    fun getResult(): LiveData<Resource> = result

    fun getHuntResponse(): LiveData<GigaHuntResponse> = huntResponse

    /**
     * items and summary hand out the mutable LiveData, so their holders can post into the same
     * values that getResult and getHuntResponse show.
     */
    fun items(): MutableLiveData<Resource> = result

    fun summary(): MutableLiveData<GigaHuntResponse> = huntResponse

    /**
     * The body is posted to huntResponse inside onBody, which runs before result is posted as
     * COMPLETED.
     */
    fun submitLocation(currentlat: String, currentlong: String) =
        AxisClient.service.gigahuntGetData(profileFields("lat" to currentlat, "lng" to currentlong)).postTo(result) { huntResponse.postValue(it) }

    companion object {
        private var instance: GigaHuntRepository? = null

        @Synchronized
        fun getInstance(@Suppress("UNUSED_PARAMETER") application: Application) = instance ?: GigaHuntRepository().also { instance = it }

        /**
         * create simply returns the shared instance from getInstance.
         */
        fun create(application: Application) = getInstance(application)
    }
}
