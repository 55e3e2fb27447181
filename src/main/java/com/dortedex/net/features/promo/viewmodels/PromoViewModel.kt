/*
 * getInterpose and getImageBanner both read the token from prefs and the app version, then call
 * the lazily built PromoUseCase. Banners go through a ResultCallback whose Resource is posted
 * straight into bannerImagesDataState. The interpose promo reports only a UIState and keeps its
 * result in promoResponse or errorPromo.
 */
package com.dortedex.net.features.promo.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.promo.models.PromoResponse
import com.dortedex.net.features.promo.services.PromoApiService
import com.dortedex.net.features.promo.usecase.PromoUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import models.PackageBanner
import javax.inject.Inject

/** Loads the page banners of a page type into bannerImagesDataState, and a section's interpose promo. */
class PromoViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var service: PromoApiService

    /**
     * Neither field has a value while the constructor runs, so both defaults are always created
     * here; injectPrefs and injectService can replace them later.
     */
    init {
        if (!this::prefs.isInitialized) prefs = SharedPreferencesHelper(app)
        if (!this::service.isInitialized) service = PromoApiService()
    }

    /**
     * Built on the first request, so it uses whichever service is set at that moment; replacing
     * service afterwards does not reach it.
     */
    private val useCase by lazy { PromoUseCase(service) }

    val bannerImagesDataState = MutableLiveData<Resource<List<PackageBanner>>>(Resource.Idle)

    val promoState = MutableLiveData<UIState>()
    var promoResponse: PromoResponse? = null
        private set
    var errorPromo: Pair<Int, String>? = null
        private set

    fun getInterpose(section: String) {
        promoState.value = UIState.LOADING
        useCase.getInterposePromo(
            viewModelScope,
            Utils.getAppVersionName(getApplication()),
            prefs.getConstaL3Value().orEmpty(),
            section,
            object : ApiCallback<PromoResponse> {
                override fun onSuccess(data: PromoResponse?) {
                    // The data is stored before the status is posted, so an observer woken by
                    // SUCCESS reads this response. A success does not clear an earlier errorPromo,
                    // and an error keeps the earlier promoResponse.
                    promoResponse = data
                    promoState.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    errorPromo = Pair(errorCode, message.orEmpty())
                    promoState.postValue(UIState.ERROR)
                }
            }
        )
    }

    fun getImageBanner(pageType: String) {
        bannerImagesDataState.value = Resource.Loading
        useCase.getBannerImage(
            viewModelScope,
            Utils.getAppVersionName(getApplication()),
            prefs.getConstaL3Value().orEmpty(),
            pageType,
            object : ResultCallback<List<PackageBanner>> {
                override fun onSuccess(result: Resource<List<PackageBanner>>) = bannerImagesDataState.postValue(result)

                override fun onError(error: Resource<List<PackageBanner>>) = bannerImagesDataState.postValue(error)
            }
        )
    }
}
