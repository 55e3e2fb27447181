package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.data.Resource
import com.vicpin.krealmextensions.save

/** The loyalty stamp card: [fetch] loads it from the API and stores it, [getState] follows the call. */
class StampRepository private constructor() {

    private val state = MutableLiveData<Resource>()

    fun getState(): LiveData<Resource> = state

    fun fetch() = AxisClient.service.getLoyaltyStamp(profileFields()).postTo(state) { it.result?.save() }

    companion object {
        fun create(@Suppress("UNUSED_PARAMETER") application: Application) = StampRepository()
    }
}
