/*
 * Turns a JSON string from remote config into a CheckQuotaLimitResponse and publishes it on
 * responseCheckQuotaLimits for observers. The init block runs Dagger injection when the view model
 * is built, and callers then pass a RemoteConfig to getCheckQuotaLimit.
 */
package com.dortedex.net.ui.homePage.home.viewModel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.config.RemoteConfig
import com.google.gson.Gson
import quota.CheckQuotaLimitResponse
import com.dortedex.net.helper.AppsFlyerHelper
import di.DaggerAppComponent
import module.AppModule

class SliderYourPackageViewModel(app: Application):AndroidViewModel(app){
    private var injected = false
    val responseCheckQuotaLimits by lazy {
        MutableLiveData<CheckQuotaLimitResponse>()
    }

    val throwablwCehckQuotaLimits by lazy {
        MutableLiveData<String>()
    }

    @VisibleForTesting
    constructor(application: Application, test: Boolean = true): this(application) {
        injected = true
    }

    init {
        if(!injected) DaggerAppComponent.builder().appModule(AppModule(app)).build().inject(this)
    }

    /**
     * Assigning value calls setValue, so this must run on the main thread. Both branches post a
     * non-null response: either the parsed one or an empty default.
     */
    fun getCheckQuotaLimit(remoteConfig: RemoteConfig){
        try {
            val checkQuota = remoteConfig.getString("config_check_quota")
            val checkQuotaLimitModel = Gson().fromJson(checkQuota, CheckQuotaLimitResponse::class.java)
            // Gson returns null for empty input, so the elvis operator substitutes a default
            // instead of posting null.
            responseCheckQuotaLimits.value = checkQuotaLimitModel ?: CheckQuotaLimitResponse()
        }catch (e: Exception){
            // Fall back to an empty response when the remote config cannot be read or parsed
            responseCheckQuotaLimits.value =
                CheckQuotaLimitResponse()
        }
    }


}
