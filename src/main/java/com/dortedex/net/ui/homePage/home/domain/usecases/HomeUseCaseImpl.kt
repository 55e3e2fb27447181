/*
 * Acts as the HomeResponseCallback for the home sections. Each of the five suspend callbacks takes
 * one section's Resource and posts it to that section's private MutableLiveData, and the screen
 * reads the matching public LiveData. Each callback touches only its own holder, so their order
 * does not matter here.
 */
package com.dortedex.net.ui.homePage.home.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.balance.BalanceModel
import app.balance.JustForYouModel
import app.balance.Offer5GProductModel
import app.home.banner.HomeGeminiModel
import app.home.callbacks.HomeResponseCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.ui.homePage.home.models.PromoModel
import homeapi.HomeApi
import remote.api.AboutApi

/** Each home section's result is posted to its LiveData, which the home screen observes. */
class HomeUseCaseImpl(
    aboutRepository: AboutApi,
    homeApi: HomeApi,
    nativeLib: NativeLib,
) : HomeResponseCallback {

    /**
     * Each section has a private mutable holder and a public read-only view of the same object, so
     * only this class can change the value.
     */
    private val _homeGemini = MutableLiveData<Resource<HomeGeminiModel>>()
    val homeGemini: LiveData<Resource<HomeGeminiModel>> = _homeGemini
    private val _balance = MutableLiveData<Resource<BalanceModel>>()
    val balance: LiveData<Resource<BalanceModel>> = _balance
    private val _promo = MutableLiveData<Resource<PromoModel>>()
    val promo: LiveData<Resource<PromoModel>> = _promo
    private val _offer5G = MutableLiveData<Resource<Offer5GProductModel>>()
    val offer5G: LiveData<Resource<Offer5GProductModel>> = _offer5G
    private val _justForYou = MutableLiveData<Resource<JustForYouModel>>()
    val justForYou: LiveData<Resource<JustForYouModel>> = _justForYou

    /**
     * postValue can be called from any thread, and observers receive the value on the main thread.
     * If two posts arrive before it runs, only the later one is delivered.
     */
    override suspend fun onHomeGemini(response: Resource<HomeGeminiModel>) = _homeGemini.postValue(response)

    override suspend fun onBalance(response: Resource<BalanceModel>) = _balance.postValue(response)

    override suspend fun onPromo(response: Resource<PromoModel>) = _promo.postValue(response)

    override suspend fun onOffer5G(response: Resource<Offer5GProductModel>) = _offer5G.postValue(response)

    override suspend fun onJustForYou(response: Resource<JustForYouModel>) = _justForYou.postValue(response)
}
