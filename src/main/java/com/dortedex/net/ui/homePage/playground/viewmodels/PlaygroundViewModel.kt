/*
 * Holds a playground wording text in LiveData and wires up its voucher dependencies. Construction
 * injects the API service and preferences through a Dagger component built from the application,
 * then creates a VoucherUseCase once the service is set. Callers pass a JSON string to
 * handleWordingDetailPackage, and observers read the loading flag, the response text and the error
 * message from the three LiveData fields.
 */
package com.dortedex.net.ui.homePage.playground.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.features.voucher.useCases.VoucherUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices
import di.DaggerAppComponent2
import javax.inject.Inject
import kotlin.text.isBlank
import module.AppModule

class PlaygroundViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var apiServices: VoucherkuApiServices
    private var injected = false

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    val wordingDetailPackageResponse by lazy { MutableLiveData<String>() }
    val loadingwordingDetailPackage by lazy { MutableLiveData<Boolean>() }
    val throwablewordingDetailPackage by lazy { MutableLiveData<String>() }

    private var useCase: VoucherUseCase? = null

    /**
     * Injection has to run before the isInitialized check below; without it, useCase stays null.
     */
    init {
        if (!injected) {
            val component = DaggerAppComponent2.builder()
                .appModule(AppModule(getApplication()))
                .build()
            component.inject(this)
        }

        if (::apiServices.isInitialized) {
            useCase = VoucherUseCase(apiServices)
        }
    }

    fun handleWordingDetailPackage(json: String) {
        // Setting value requires the main thread. Blank input only turns loading on and off again
        // and posts no response.
        loadingwordingDetailPackage.value = true

        if (json.isBlank()) {
            loadingwordingDetailPackage.value = false
            return
        }
        try {
            loadingwordingDetailPackage.value = false
            wordingDetailPackageResponse.value = json

        } catch (e: Exception) {
            loadingwordingDetailPackage.value = false
            e.message?.let { throwablewordingDetailPackage.value = it }
        }
    }
}
