package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.data.Resource
import com.dortedex.net.models.profile.ProfileData
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

/** The Point+ screens' back-end side: the Ultron access token of the signed-in number, fetched again on [reload]. */
class PointRepository private constructor() {

    private val state = MutableLiveData<Resource>()

    fun ultronState(): LiveData<Resource> = state

    /** Location lets Ultron run, so its access token is fetched. */
    fun onLocationGranted() = reload()

    /** Fetches the Ultron access token and keeps it in the stored profile. */
    fun reload() = AxisClient.service2.getUltronAccessToken(profileFields()).postTo(state) { body ->
        ProfileData().queryFirst()?.also { it.access_token_ultron = body.token; it.save() }
    }

    companion object {
        fun create(@Suppress("UNUSED_PARAMETER") application: Application) = PointRepository()
    }
}
