/*
 * Starts three kinds of Kredivo payment request (balance, general and MCCM) and reports each one
 * through its own set of loading, response and error LiveData. Each request builds a JSON payload
 * with PaymentPostModel.postKredivoPayment. It then hands that payload to KredivoUseCase, together
 * with an auth header from AppUtils and a value read from SharedPreferencesHelper, running in
 * viewModelScope. The callback clears the loading flag and then sets either the response or the
 * error message. Field injection has to finish before the use case is built. prefsKredivo stores a
 * package and the returned reference id once a response is in hand.
 */
package com.dortedex.net.payment.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.components.KredivoApiService
import com.dortedex.net.payment.models.KredivoPaymentResponse
import com.dortedex.net.payment.models.PaymentPostModel
import com.dortedex.net.payment.usecase.KredivoUseCase
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.google.gson.Gson
import utils.AppUtils
import com.dortedex.net.helper.AppsFlyerHelper
import di.DaggerAppComponent
import module.AppModule
import javax.inject.Inject

class KredivoViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var api: KredivoApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    // Field injection through the app component before the use case is built
    init {
        // The component is built and injected only when api is not yet set, so an
        // already-populated ViewModel is not injected again.
        if (!this::api.isInitialized) {
            AppModule(application).let { app -> DaggerAppComponent.builder().module(app).build().inject(this@KredivoViewModel) }
        }
    }
    /**
     * Kotlin runs initializers in declaration order, so this line comes after the init block.
     * Placed above it, api would be read before injection and throw
     * UninitializedPropertyAccessException.
     */
    private var useCase: KredivoUseCase? = KredivoUseCase(api)

    /**
     * Every LiveData here is created lazily on first access, whether from an observer or from a
     * request method setting its loading flag.
     */
    val responseKredivoBalance: MutableLiveData<KredivoPaymentResponse> by lazy {
        MutableLiveData<KredivoPaymentResponse>()
    }
    val errorKredivoBalance: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val loadingKredivoBalance: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val responseKredivoMccm: MutableLiveData<KredivoPaymentResponse> by lazy {
        MutableLiveData<KredivoPaymentResponse>()
    }
    val errorKredivoMccm: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val loadingKredivoMccm: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val responseKredivoGeneral: MutableLiveData<KredivoPaymentResponse> by lazy {
        MutableLiveData<KredivoPaymentResponse>()
    }
    val errorKredivoGeneral: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val loadingKredivoGeneral: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun getKredivoBalance(
        context: Context,
        referenceId: String,
        msisdn: String,
        type: String,
        locationId: String,
        list: MutableList<PaymentPostModel.CrossSellPost>?
    ) {
        // LiveData.value may only be set on the main thread, so these methods and the callbacks
        // below must run there.
        loadingKredivoBalance.value = true
        // For balance, referenceId and type go in the second and third slots, with no coupon. A
        // null payload becomes an empty string so the use case always receives a String.
        val payLoad = PaymentPostModel.postKredivoPayment(msisdn, referenceId,
            type, null, null,
            locationId, null, list.orEmpty()
        ) ?: ""
        useCase?.getKredivoBalancePayment(
            viewModelScope,
            AppUtils.getAuthHeader(context),
            prefs.getConstaL3Value() ?: "",
            payLoad,
            object : ResultCallback<KredivoPaymentResponse> {
                override fun onSuccess(result: KredivoPaymentResponse) {
                    loadingKredivoBalance.value = false
                    responseKredivoBalance.value = result
                }

                // The numeric code is dropped, and observers get only the message.
                override fun onError(msg: String, code: Int) {
                    loadingKredivoBalance.value = false
                    errorKredivoBalance.value = msg
                }

            }
        )
    }

    fun getKredivoGeneral(
        context: Context,
        referenceId: String,
        msisdn: String,
        type: String,
        locationId: String,
        couponNumber: String,
        list: MutableList<PaymentPostModel.CrossSellPost>?
    ) {
        loadingKredivoGeneral.value = true
        // Uses the same slots as balance but adds couponNumber.
        val payLoad = PaymentPostModel.postKredivoPayment(msisdn, referenceId,
            type, null, null,
            locationId, couponNumber, list.orEmpty()
        ) ?: ""
        useCase?.getKredivoGeneralPayment(
            viewModelScope,
            AppUtils.getAuthHeader(context),
            prefs.getConstaL3Value() ?: "",
            payLoad,
            object : ResultCallback<KredivoPaymentResponse> {
                override fun onSuccess(result: KredivoPaymentResponse) {
                    loadingKredivoGeneral.value = false
                    responseKredivoGeneral.value = result
                }

                override fun onError(msg: String, code: Int) {
                    loadingKredivoGeneral.value = false
                    errorKredivoGeneral.value = msg
                }

            }
        )
    }

    fun getKredivoMccm(
        context: Context,
        referenceId: String,
        msisdn: String,
        type: String,
        locationId: String,
        couponNumber: String,
        list: MutableList<PaymentPostModel.CrossSellPost>?
    ) {
        loadingKredivoMccm.value = true
        // For MCCM, referenceId and type move to the fourth and fifth slots while the second and
        // third stay null. The payload builder therefore receives a different field layout from
        // the other two requests.
        val payLoad = PaymentPostModel.postKredivoPayment(msisdn, null,
            null, referenceId, type,
            locationId, couponNumber, list.orEmpty()
        ) ?: ""
        useCase?.getKredivoMccmPayment(
            viewModelScope,
            AppUtils.getAuthHeader(context),
            prefs.getConstaL3Value() ?: "",
            payLoad,
            object : ResultCallback<KredivoPaymentResponse> {
                override fun onSuccess(result: KredivoPaymentResponse) {
                    loadingKredivoMccm.value = false
                    responseKredivoMccm.value = result
                }

                override fun onError(msg: String, code: Int) {
                    loadingKredivoMccm.value = false
                    errorKredivoMccm.value = msg
                }

            }
        )
    }

    /**
     * Serializes the package to JSON with Gson and saves it together with the phone number, the
     * raffle flag as a string, and the reference id from the response. A missing data object or
     * reference id is saved as an empty string.
     */
    fun prefsKredivo(pack: Package, phoneNumber: String, responseKredivo: KredivoPaymentResponse) {
        val packageData = Gson().toJson(pack)
        val isRaffle = checkRaffle().toString()
        val systemReferenceId = responseKredivo.data?.referenceId ?: ""
        prefs.saveKredivoData(packageData, isRaffle, phoneNumber, systemReferenceId)
    }

    /**
     * Returns false unconditionally, so prefsKredivo always stores "false" as the raffle flag.
     */
    private fun checkRaffle(): Boolean {
        return false
    }
}
