/*
 * ViewModel for the Sureprize revamp screen. At construction it injects its services and builds
 * the two use cases. getOfferMccm and claimSureprizeNew each send the app version and the stored
 * token, log an ApiTrack event and post the result or the error to LiveData. Callbacks can arrive
 * off the main thread, so every update uses postValue. If apiServices was not injected, both use
 * cases stay null and both calls silently do nothing.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.dortedex.net.R
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.analytics.enums.ApiTrack
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.usecases.ClaimUseCase
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.usecases.SureprizeUseCase
import com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.ClaimSureprizeBody
import app.offer.SureprizeBonusResponse
import javax.inject.Inject
import di.AppComponent2
import module.AppModule
import bonusanalytics.BonusAnalyticsTracker as ErrorTracker

class SureprizeRevampViewModel(val app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiServices: SurepriseApiService

    @Inject
    lateinit var packagesApiService: PackagesApiService

    /**
     * Stays null unless init finds apiServices injected. While null, getOfferMccm posts nothing.
     */
    private var useCase: SureprizeUseCase? = null

    private var claimUseCase: ClaimUseCase? = null

    lateinit var firebaseHelper: FirebaseHelper
    lateinit var moHelper: MoEngageHelper

    init {
        // Injection has to run before the isInitialized check below. A new component is built for
        // each ViewModel and is not kept.
        AppComponent2.builder().appModule(AppModule(app)).build().inject(this)
        // Use cases are only created when injection provided the services
        if (this::apiServices.isInitialized) {
            useCase = SureprizeUseCase(service = apiServices)
            // This is guarded by apiServices, not by packagesApiService. A missing apiServices
            // therefore disables claiming too.
            claimUseCase = ClaimUseCase(packagesApiService)
        }
    }

    private fun apiTrack(scope: String, path: String, code: Int, message: String = "") {
        AnalyticsTracker.trackApi(scope, path, code, message)
    }

    private fun trackErrorAPI(type: String, errorMessage: String?) {
        // Example: "BONUS_IMEI" is lowercased to "bonus_imei" and maps to "fresh imei". Any other
        // value, including an empty string, maps to "Sureprize".
        val typeMessage = when (type.lowercase()) {
            "bonus_imei" -> "fresh imei"
            "bonus_non_imei" -> "additional sureprize"
            else -> "Sureprize"
        }
        // A null message falls back to a string resource, so the tracker always gets text.
        val message =
            errorMessage ?: app.getString(R.string.yah_sepertinya_kamu)
        ErrorTracker.trackErrorAPI(typeMessage, typeMessage, message)
    }

    /**
     * Each LiveData is created on first access, and observers and callbacks share that same
     * instance from then on.
     */
    val responseSureprize by lazy { MutableLiveData<SureprizeBonusResponse>() }
    val responseClaimSureprize by lazy { MutableLiveData<SyncClaimBonusResponse>() }
    /**
     * Holds the message (empty if null) with its status code, so observers can tell
     * NO_RESPONSE_CODE apart from HTTP failures.
     */
    val errorMessageSureprize by lazy { MutableLiveData<Pair<String, Int>>() }
    val errorMessageClaim by lazy { MutableLiveData<String>() }

    /**
     * packageType is sent in the claim body and also picks the error-tracking label.
     */
    fun claimSureprizeNew(serviceIdClaim: String, packageType: String) {
        claimUseCase?.let { mUseCase ->
            val context = app.applicationContext
            mUseCase.claimSureprizeNew(
                viewModelScope,
                Utils.getAppVersion(context),
                prefs.getConstaL3Value() ?: "",
                object : ApiCallback<SyncClaimBonusResponse> {
                    override fun onError(message: String?, code: Int) {
                        // Only claim failures are sent to the error tracker. Offer failures get
                        // only the ApiTrack event.
                        trackErrorAPI(type = packageType, errorMessage = message)
                        ApiTrack.SUREPRIZE_REDEEM.let {
                            apiTrack(
                                scope = it.scope,
                                path = it.path,
                                code = code,
                                message = message ?: ""
                            )
                        }
                        // Unlike errorMessageSureprize, a null message is posted as null here.
                        errorMessageClaim.postValue(message)
                    }

                    override fun onSuccess(response: SyncClaimBonusResponse) {
                        ApiTrack.SUREPRIZE_REDEEM.let {
                            apiTrack(
                                scope = it.scope,
                                path = it.path,
                                code = 200
                            )
                        }
                        responseClaimSureprize.postValue(response)
                    }

                },
                ClaimSureprizeBody(serviceIdClaim, packageType)
            )
        }
    }

    /**
     * Read from prefs on every access rather than cached.
     */
    val firstSuperSureprize: Boolean
        get() = prefs.isFirstSureprize()

    fun setFirstSureprize(value: Boolean) {
        prefs.setFirstSureprize(value)
    }

    fun getOfferMccm() {
        useCase?.let { mUseCase ->
            val context = app.applicationContext
            mUseCase.getOfferMccm(
                scope = viewModelScope,
                appVersion = Utils.getAppVersion(context),
                appToken = prefs.getConstaL3Value() ?: "",
                callBack = object : ApiCallback<SureprizeBonusResponse> {
                    override fun onError(message: String?, code: Int) {
                        ApiTrack.SUREPRIZE_BONUS.let {
                            apiTrack(
                                scope = it.scope,
                                path = it.path,
                                code = code,
                                message = message ?: ""
                            )
                        }
                        // The code is either the HTTP status or NO_RESPONSE_CODE from the use
                        // case.
                        errorMessageSureprize.postValue(Pair(message ?: "", code))
                    }

                    override fun onSuccess(response: SureprizeBonusResponse) {
                        ApiTrack.SUREPRIZE_BONUS.let {
                            apiTrack(
                                scope = it.scope,
                                path = it.path,
                                code = 200
                            )
                        }
                        responseSureprize.postValue(response)
                    }
                })
        }
    }

}
