/*
 * Backs the entertainment home page by fetching a subscription list, a free-quota toggle status
 * and an A/B layout config, and publishing each result through LiveData for the UI to observe.
 * Construction injects the API service and prefs, then wraps the service in a use case that each
 * network call goes through, passing viewModelScope, the app version name and a value from prefs.
 * The free-quota flow depends on order: getFreeQuota stores the toggle data, and setFreeQuota
 * later reads its service id to send the on/off request. Each feature keeps separate loading,
 * result and error streams.
 */
package com.dortedex.net.ui.homePage.entertainment.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.google.gson.Gson
import config.HiburanConfig
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseViewModel
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import app.toggle2.ResponseToggleStatus as FreeQuotaData
import app.toggle2.ServiceIdEncoder as ServiceIdFormatter
import di.AppComponent
import module.AppModule
import javax.inject.Inject

class EntertainmentViewModel(application: Application) : BaseViewModel(application) {
    private var injected = false

    @Inject
    lateinit var apiServices: EntertainmentApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    val responseSubscription: MutableLiveData<ResponseEntertainmentSubscription> by lazy {
        MutableLiveData<ResponseEntertainmentSubscription>()
    }
    val loadingSubscription: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val throwableSubscription: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Holds (errorCode, message) of a failed subscription call, posted before the loading flag
     * clears.
     */
    val trackEntertainmentApiError = MutableLiveData<Pair<Int, String?>>()

    /**
     * Moves to LOADING, then to SUCCESS or ERROR; on SUCCESS freeQuotaData holds the result, on
     * ERROR errFreeQuotaMessage holds the message.
     */
    val freeQuotaState: MutableLiveData<UIState> = MutableLiveData()
    val isLoadingFreeQuotaChangeStatus = MutableLiveData<Boolean>()
    /**
     * Map keyed by KEY_STATUS, KEY_CODE and KEY_MSG; status is the opposite of the requested
     * state, that is, the state the toggle had before the request.
     */
    val errFreeQuotaChangeStatus = MutableLiveData<HashMap<String, Any>>()
    val isFreeQuotaChangeStatus = MutableLiveData<Boolean>()
    /**
     * Plain flags set only through the two update methods below; nothing in this class resets
     * them.
     */
    var isToggleActivatedClicked = false
    var isToggleDeactivatedClicked = false

    var isLastStatusFreeQuota = false
    var freeQuotaData: FreeQuotaData? = null
    var errFreeQuotaMessage: String? = null

    private var useCase: EntertainmentUseCase? = null

    enum class UnipinPage {
        LIST, SEARCH, DETAIL
    }

    init {
        // Dependency injection of apiServices and prefs
        if (injected.not()) {
            AppComponent.instance().provideFirebaseComponent(AppModule(application)).build().inject(this)
        }

        // If injection left apiServices unset, useCase stays null and each useCase?. call below is
        // skipped.
        if (this::apiServices.isInitialized) {
            useCase = EntertainmentUseCase(apiServices)
        }
    }

    val currentPage = MutableLiveData<UnipinPage>()
    fun changePage(page: UnipinPage) {
        currentPage.value = page
    }

    val loadingAbTestingEntertainment = MutableLiveData<Boolean>()
    val responseAbTestingEntertainment = MutableLiveData<HiburanConfig>()
    val throwableAbTestingEntertainment = MutableLiveData<String>()

    /**
     * The page's A/B layout config from remote config; a missing one gives the defaults (layout 1).
     * It is kept in prefs, where the page's later reads find it.
     */
    fun getAbTestingEntertainmentConfig(context: Context) {
        // These assignments use .value rather than postValue, so this method must run on the main
        // thread.
        loadingAbTestingEntertainment.value = true
        try {
            val json = RemoteConfig.getString("ab_testing_entertainment")
            // A blank remote value yields a default HiburanConfig; malformed JSON makes Gson
            // throw, which lands in the catch with nothing written to prefs.
            val config = if (json.isBlank()) HiburanConfig() else Gson().fromJson(json, HiburanConfig::class.java)
            // Stores the re-serialised config rather than the raw string, so prefs gets JSON for a
            // full config even when the remote value was blank.
            prefs.setDataAbHiburan(Gson().toJson(config))
            responseAbTestingEntertainment.value = config
        } catch (e: Exception) {
            throwableAbTestingEntertainment.value = e.message.orEmpty()
        }
        // Sits outside the try, so the loading flag clears after success and failure alike.
        loadingAbTestingEntertainment.value = false
    }

    fun getEntertainmentSub() {
        loadingSubscription.postValue(true)
        useCase?.getEntertainments(
            viewModelScope,
            Utils.getAppVersionName(AppContextProvider.appContext),
            prefs.getConstaL3Value() ?: "",
            object : ApiCallback<ResponseEntertainmentSubscription> {
                override fun onSuccess(data: ResponseEntertainmentSubscription) {
                    loadingSubscription.postValue(false)
                    responseSubscription.postValue(data)
                }

                override fun onError(message: String?, errorCode: Int) {
                    // The error tracker gets the code and message before loading clears and the
                    // message is published.
                    trackEntertainmentApiError.postValue(Pair(errorCode, message))
                    loadingSubscription.postValue(false)
                    throwableSubscription.postValue(message)
                }
            }
        )
    }

    fun getFreeQuota() {
        // Cleared so a message from an earlier failure is not read alongside a later SUCCESS.
        errFreeQuotaMessage = null
        freeQuotaState.postValue(UIState.LOADING)
        useCase?.getFreeQuota(
            viewModelScope,
            Utils.getAppVersionName(AppContextProvider.appContext),
            prefs.getConstaL3Value() ?: "",
            object : ApiCallback<FreeQuotaData> {
                override fun onSuccess(data: FreeQuotaData) {
                    freeQuotaData = data
                    freeQuotaState.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    errFreeQuotaMessage = message
                    freeQuotaState.postValue(UIState.ERROR)
                }
            }
        )
    }

    fun setFreeQuota(isActive: Boolean) {
        isLoadingFreeQuotaChangeStatus.postValue(true)
        val status =
            if (isActive) STATUS_ON else STATUS_OFF
        // Without a prior successful getFreeQuota this is "" and goes out unformatted; only
        // non-blank ids pass through ServiceIdFormatter.
        var serviceId: String? = freeQuotaData?.toggle_banners?.service_id ?: ""
        if (!serviceId.isNullOrBlank()) {
            serviceId = ServiceIdFormatter.postServiceId(serviceId)
        }
        useCase?.setFreeQuota(
            viewModelScope,
            Utils.getAppVersionName(AppContextProvider.appContext),
            prefs.getConstaL3Value() ?: "",
            status,
            serviceId ?: "",
            object : ApiCallback<String> {
                override fun onSuccess(data: String) {
                    isLoadingFreeQuotaChangeStatus.postValue(false)
                    // Only true is ever posted here; failures go to errFreeQuotaChangeStatus
                    // instead.
                    isFreeQuotaChangeStatus.postValue(true)
                }

                override fun onError(message: String?, errorCode: Int) {
                    isLoadingFreeQuotaChangeStatus.postValue(false)
                    errFreeQuotaChangeStatus.postValue(
                        hashMapOf(
                            KEY_STATUS to !isActive,
                            KEY_CODE to errorCode,
                            KEY_MSG to (message ?: "")
                        )
                    )
                }
            }
        )
    }

    fun updateActivatedToggle(isToggleActivatedClicked: Boolean) {
        this.isToggleActivatedClicked = isToggleActivatedClicked
    }

    fun updateDeactivatedToggle(isToggleDeactivatedClicked: Boolean) {
        this.isToggleDeactivatedClicked = isToggleDeactivatedClicked
    }

    companion object {
        /**
         * Keys of the map posted to errFreeQuotaChangeStatus.
         */
        const val KEY_CODE = "code"
        const val KEY_STATUS = "status"
        const val KEY_MSG = "message"

        /**
         * Values sent as the status argument of setFreeQuota.
         */
        const val STATUS_ON = "on"
        const val STATUS_OFF = "off"

        const val CODE_ERR_UNLIMITED = 422
        const val MSG_SUCCESS_CLAIM = "Kuota Forever Play Games Berhasil diambil"
    }
}
