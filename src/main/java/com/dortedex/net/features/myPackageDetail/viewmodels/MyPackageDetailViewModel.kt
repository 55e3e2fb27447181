/*
 * Drives the package-detail requests through MyPackageUseCase and reports each one as a LiveData
 * state with plain readable fields beside it. All request methods except the GalleMex quit share
 * one order: set LOADING with setValue on the calling thread, pass viewModelScope, the app version
 * and the stored token to the use case, then in the callback write the data or error fields before
 * posting SUCCESS or ERROR. postValue in the callbacks works on whatever thread the use case calls
 * back on. The GalleMex quit instead forwards the use case's Resource objects as they are.
 */
package com.dortedex.net.features.myPackageDetail.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.myPackageDetail.models.InformationCityModel
import com.dortedex.net.features.myPackageDetail.models.InformationCityResponse
import com.dortedex.net.features.myPackageDetail.models.MyQuotaBonusResponse
import com.dortedex.net.features.myPackageDetail.models.MyQuotaResponse
import com.dortedex.net.features.myPackageDetail.models.PlayPause
import com.dortedex.net.features.myPackageDetail.models.PlayPauseResponse
import com.dortedex.net.features.myPackageDetail.models.QuotaBonus
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.models.QuotaSummary
import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils

/**
 * A second name for the same class, so code written against MyPackageViewModel gets this type.
 */
typealias MyPackageViewModel = MyPackageDetailViewModel

class MyPackageDetailViewModel(
    private val useCase: MyPackageUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Writable only inside this class; the UI sees it through the read-only
     * myQuotaInfoCityUIState.
     */
    private val myQuotaInfoCityUIStateMutable = MutableLiveData<UIState>()
    val myQuotaInfoCityUIState: LiveData<UIState> = myQuotaInfoCityUIStateMutable

    /** Set before the SUCCESS state is posted, so an observer reads the matching data. */
    var myQuotaInfoCityData: InformationCityModel? = null
        private set

    fun getMyQuotaInfoCity() {
        // setValue needs the main thread, so this and the other request methods must be called
        // from it; LOADING reaches observers at once, before the request starts.
        myQuotaInfoCityUIStateMutable.value = UIState.LOADING
        // The token argument reads the same stored value that token() below returns, with null
        // turned into an empty string.
        useCase.getMyQuotaInfoCity(
            viewModelScope,
            Utils.getVersionName(),
            prefs.getConstaL3Value().orEmpty(),
            object : ApiCallback<InformationCityResponse> {
                override fun onSuccess(data: InformationCityResponse?) {
                    // A null reply gives null data but still posts SUCCESS; an error leaves the
                    // previous data as it was.
                    myQuotaInfoCityData = data?.toUIModel()
                    myQuotaInfoCityUIStateMutable.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    myQuotaInfoCityUIStateMutable.postValue(UIState.ERROR)
                }
            }
        )
    }

    private fun token() = prefs.getConstaL3Value().orEmpty()

    /** Error pairs hold the HTTP code and the message. Data and errors are set before the state is posted. */
    val myQuotaUIState = MutableLiveData<UIState>()
    var myQuotaData: List<QuotaPackage>? = null
        private set
    var myQuotaSummaryData: QuotaSummary? = null
        private set
    var myQuotaErrorResponse: Pair<Int?, String?>? = null
        private set

    fun getMyQuota() {
        myQuotaUIState.value = UIState.LOADING
        useCase.getMyQuota(viewModelScope, Utils.getVersionName(), token(), object : ApiCallback<MyQuotaResponse> {
            override fun onSuccess(data: MyQuotaResponse?) {
                val quota = data?.toUIModel()
                // With a null reply, quota is null, so myQuotaData becomes an empty list and the
                // summary null, and SUCCESS is still posted.
                myQuotaData = quota?.packages.orEmpty()
                myQuotaSummaryData = quota?.summary
                myQuotaUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                // Success does not clear this pair and an error does not clear the data fields, so
                // after a later success the old error pair stays readable.
                myQuotaErrorResponse = errorCode to message
                myQuotaUIState.postValue(UIState.ERROR)
            }
        })
    }

    val myQuotaBonusUIState = MutableLiveData<UIState>()
    var myQuotaBonusData: List<QuotaBonus>? = null
        private set
    var myQuotaBonusErrorResponse: Pair<Int?, String?>? = null
        private set

    fun getMyQuotaBonus() {
        myQuotaBonusUIState.value = UIState.LOADING
        useCase.getMyQuotaBonus(viewModelScope, Utils.getVersionName(), token(), object : ApiCallback<MyQuotaBonusResponse> {
            override fun onSuccess(data: MyQuotaBonusResponse?) {
                // orEmpty applies to the mapped list, so after any success myQuotaBonusData is a
                // list, empty when the reply is null.
                myQuotaBonusData = data?.toUIModel().orEmpty()
                myQuotaBonusUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                myQuotaBonusErrorResponse = errorCode to message
                myQuotaBonusUIState.postValue(UIState.ERROR)
            }
        })
    }

    val deletePackageUIState = MutableLiveData<UIState>()
    var deletePackageErrorResponse: Pair<Int?, String?>? = null
        private set

    /**
     * Passes straight to the use case; no state changes.
     */
    fun getStopPackageUrl() = useCase.getStopPackageUrl()

    fun postStopPackage(serviceId: String) {
        deletePackageUIState.value = UIState.LOADING
        useCase.postStopPackage(viewModelScope, Utils.getVersionName(), token(), serviceId, object : ApiCallback<String> {
            // The reply body is not kept; only the state changes.
            override fun onSuccess(data: String?) = deletePackageUIState.postValue(UIState.SUCCESS)

            override fun onError(message: String?, errorCode: Int) {
                deletePackageErrorResponse = errorCode to message
                deletePackageUIState.postValue(UIState.ERROR)
            }
        })
    }

    val quitAkrabUIState = MutableLiveData<UIState>()
    var quitAkrabData: String? = null
        private set
    var quitAkrabErrorResponse: Pair<Int?, String?>? = null
        private set

    fun quitAkrab(id: String) {
        quitAkrabUIState.value = UIState.LOADING
        useCase.quitQuotaAkrab(viewModelScope, Utils.getVersionName(), token(), id, object : ApiCallback<String> {
            override fun onSuccess(data: String?) {
                // Stores the raw string reply, which may be null.
                quitAkrabData = data
                quitAkrabUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                quitAkrabErrorResponse = errorCode to message
                quitAkrabUIState.postValue(UIState.ERROR)
            }
        })
    }

    val updatePlayPauseUIState = MutableLiveData<UIState>()
    var updatePlayPauseData: PlayPauseResponse? = null
        private set
    var updatePlayPauseErrorMessage: String? = null
        private set

    /** A reply without a name takes the product's name, which the tracking reads. */
    fun updatePlayPause(playPause: PlayPause, productName: String) {
        updatePlayPauseUIState.value = UIState.LOADING
        useCase.updatePlayPause(viewModelScope, Utils.getVersionName(), token(), playPause, object : ApiCallback<PlayPauseResponse> {
            override fun onSuccess(data: PlayPauseResponse?) {
                // A null reply stays null; a reply whose name is already set is stored unchanged.
                updatePlayPauseData = data?.let { if (it.name == null) it.copy(name = productName) else it }
                updatePlayPauseUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                // Unlike the other error paths, only the message is kept and the code is dropped.
                updatePlayPauseErrorMessage = message
                updatePlayPauseUIState.postValue(UIState.ERROR)
            }
        })
    }

    /**
     * Holds Resource values rather than UIState, so the observer gets the data or the error from
     * the state itself.
     */
    val quitGalleMexDataState = MutableLiveData<Resource<String>>()

    fun quitGalleMexPackage(id: String, parentId: String) {
        quitGalleMexDataState.value = Resource.Loading
        useCase.quitGalleMexMember(viewModelScope, Utils.getVersionName(), token(), id, parentId, object : ResultCallback<String> {
            // Both callbacks post the Resource they receive unchanged, so whatever subtype the use
            // case builds is what observers see.
            override fun onSuccess(result: Resource<String>) = quitGalleMexDataState.postValue(result)

            override fun onError(error: Resource<String>) = quitGalleMexDataState.postValue(error)
        })
    }
}
