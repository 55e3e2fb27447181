/*
 * Drives three AkuLaku payment requests (balance, MCCM and general) and publishes each one's
 * loading flag, error message and result through its own LiveData trio. Each request method raises
 * its loading flag and builds a request body with PaymentPostModel.postAkuLakuPayment. It then
 * hands the body to the use case together with viewModelScope, the app version and a value read
 * from prefs. The callback clears the loading flag and fills either the error or the response
 * LiveData. prefsAkuLaku stores a chosen package and a response's referenceId into preferences
 * once a result is in hand.
 */
package com.dortedex.net.payment.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.components.AkuLakuApiService
import com.dortedex.net.payment.models.AkuLakuBalanceModel
import com.dortedex.net.payment.models.PaymentPostModel
import com.dortedex.net.payment.usecase.AkuLakuUseCase
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.google.gson.Gson
import com.dortedex.net.helper.AppsFlyerHelper
import di.DaggerAppComponent
import javax.inject.Inject
import module.AppModule
import utils.AppUtils

class AkuLakuViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Nothing in this class sets this to true, so the Dagger component injects on every
     * construction.
     */
    private var injected = false
    private var useCase: AkuLakuUseCase? = null

    @Inject
    lateinit var api: AkuLakuApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    init {
        // Dependency injection through the application component
        if (!injected) {
            DaggerAppComponent.builder().appModule(AppModule(app)).build().inject(this)
        }
        // This must run after injection: reading the lateinit api earlier would throw
        // UninitializedPropertyAccessException.
        useCase = AkuLakuUseCase(api)
    }

    /**
     * Created on first access; observers and the request method share this same instance.
     */
    val responseAkuLakuBalance: MutableLiveData<AkuLakuBalanceModel> by lazy {
        MutableLiveData<AkuLakuBalanceModel>()
    }

    val errorAkuLakuBalance: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingAkuLakuBalance: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun getAkuLakuBalance(
        context: Context,
        referenceId: String,
        msisdn: String,
        type: String,
        locationId: String,
        list: List<PaymentPostModel.CrossSellPost>?
    ) {
        // Assigning value calls setValue, which LiveData allows only on the main thread; the
        // callbacks below assign the same way.
        loadingAkuLakuBalance.value = true
        // The balance request fills the second and third body arguments with referenceId and type,
        // and leaves the fourth, fifth and seventh blank. A null list becomes an empty one.
        val body = PaymentPostModel.postAkuLakuPayment(
            msisdn,
            referenceId,
            type,
            "",
            "",
            locationId,
            "",
            list.orEmpty()
        )

        // A null body falls back to an empty string. If useCase were null, the call would be
        // skipped and the loading flag would stay true.
        useCase?.getAkuLakuBalancePayment(
            viewModelScope,
            AppUtils.getAppVersion(context),
            prefs.getConstaL3Value() ?: "",
            body ?: "",
            object : ResultCallback<AkuLakuBalanceModel> {
                // The error code is ignored; only the message reaches observers.
                override fun onError(message: String, code: Int) {
                    loadingAkuLakuBalance.value = false
                    errorAkuLakuBalance.value = message
                }

                override fun onSuccess(data: AkuLakuBalanceModel) {
                    loadingAkuLakuBalance.value = false
                    responseAkuLakuBalance.value = data
                }
            }
        )
    }

    val responseAkuLakuMccm: MutableLiveData<AkuLakuBalanceModel> by lazy {
        MutableLiveData<AkuLakuBalanceModel>()
    }

    val errorAkuLakuMccm: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingAkuLakuMccm: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Same flow as getAkuLakuBalance, but it reports through the MCCM LiveData and also passes
     * couponNumber.
     */
    fun getAkuLakuMccm(
        context: Context,
        referenceId: String,
        msisdn: String,
        type: String,
        locationId: String,
        couponNumber: String,
        list: List<PaymentPostModel.CrossSellPost>?
    ) {
        loadingAkuLakuMccm.value = true

        // Unlike the balance request, referenceId and type go into the fourth and fifth arguments,
        // and the second and third are blank.
        val body = PaymentPostModel.postAkuLakuPayment(
            msisdn,
            "",
            "",
            referenceId,
            type,
            locationId,
            couponNumber,
            list.orEmpty()
        )

        useCase?.getAkuLakuMccmPayment(
            viewModelScope,
            AppUtils.getAppVersion(context),
            prefs.getConstaL3Value() ?: "",
            body ?: "",
            object : ResultCallback<AkuLakuBalanceModel> {
                override fun onError(message: String, code: Int) {
                    loadingAkuLakuMccm.value = false
                    errorAkuLakuMccm.value = message
                }

                override fun onSuccess(data: AkuLakuBalanceModel) {
                    loadingAkuLakuMccm.value = false
                    responseAkuLakuMccm.value = data
                }
            }
        )
    }

    val responseAkuLakuGeneral: MutableLiveData<AkuLakuBalanceModel> by lazy {
        MutableLiveData<AkuLakuBalanceModel>()
    }

    val errorAkuLakuGeneral: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingAkuLakuGeneral: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Same flow again, reporting through the General LiveData.
     */
    fun getAkuLakuGeneral(
        context: Context,
        referenceId: String,
        msisdn: String,
        type: String,
        locationId: String,
        couponNumber: String,
        list: List<PaymentPostModel.CrossSellPost>?
    ) {
        loadingAkuLakuGeneral.value = true

        // Uses the balance argument layout, except that couponNumber fills the seventh argument.
        val body = PaymentPostModel.postAkuLakuPayment(
            msisdn,
            referenceId,
            type,
            "",
            "",
            locationId,
            couponNumber,
            list.orEmpty()
        )

        useCase?.getAkuLakuGeneralPayment(
            viewModelScope,
            AppUtils.getAppVersion(context),
            prefs.getConstaL3Value() ?: "",
            body ?: "",
            object : ResultCallback<AkuLakuBalanceModel> {
                override fun onError(message: String, code: Int) {
                    loadingAkuLakuGeneral.value = false
                    errorAkuLakuGeneral.value = message
                }

                override fun onSuccess(data: AkuLakuBalanceModel) {
                    loadingAkuLakuGeneral.value = false
                    responseAkuLakuGeneral.value = data
                }
            }
        )
    }

    /**
     * Serialises pack to JSON with Gson. The raffle flag is stored as the text "false", and a
     * missing data or referenceId is stored as an empty string.
     */
    fun prefsAkuLaku(pack: Package, phoneNumber: String, resGetAkuLaku: AkuLakuBalanceModel) {
        prefs.saveAkuLakuData(
            Gson().toJson(pack),
            checkRaffle().toString(),
            phoneNumber,
            resGetAkuLaku.data?.referenceId ?: ""
        )
    }

    /**
     * Always returns false, so every prefsAkuLaku call records the same flag.
     */
    private fun checkRaffle(): Boolean = false
}
