/*
 * Holds two parallel flows over one use case. The first reports each step as a Resource in a
 * public LiveData and runs in viewModelScope. The second stores its results in a
 * ZenvaVikViewState, exposes only a UIState, and runs in a child scope whose SupervisorJob lets
 * stopRequests cancel pending calls without ending the view model. Both flows read the version and
 * token from preferences on each call, and both build the account check from denominationSelected,
 * which either flow can set.
 */
package com.dortedex.net.features.zenvaVik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikDetailUseCase
import app.zenvavik.DenominationModel as ZenvaVikDenomination
import app.zenvavik.ZenvaVikDetailResponse as ZenvaVikDetail
import payment.model.ZenvaVikValidResponse as UserValidationResult
import zenvavik.ZenvaVikContent
import zenvavik.ZenvaVikField
import gametokenstate.ZenvaVikViewState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus

/**
 * Loads a game-token product's detail, keeps the product and the picked denomination, and checks
 * the account the user typed in. Results are posted, as the use case answers on its IO thread.
 */
class ZenvaVikDetailViewModel @Inject constructor(
    private val zenvaVikDetailUseCase: ZenvaVikDetailUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Set to Loading directly on the caller's thread before each request, then replaced by the
     * posted result.
     */
    val getZenvaVikDetailState = MutableLiveData<Resource<ZenvaVikDetail>>()
    val getUserValidationState = MutableLiveData<Resource<UserValidationResult>>()

    private var gtDetailModel: GTDetailModel? = null
    /**
     * Shared by both flows: written by updateDetailItemSelectedPosition or selectDenomination, and
     * read whenever an account check is built.
     */
    private var denominationSelected: ZenvaVikDenomination? = null

    fun getZenvaVikDetail(productId: String) {
        getZenvaVikDetailState.value = Resource.Loading
        zenvaVikDetailUseCase.getGTDetail(viewModelScope, appVersion(), appToken(), productId, postTo(getZenvaVikDetailState))
    }

    /** The account check for the picked denomination: its product as family, itself as product code. */
    fun getUserValidation(fields: Map<String, String>) {
        getUserValidationState.value = Resource.Loading
        // With no denomination picked, both codes are sent as empty strings rather than the
        // request being skipped.
        val content = ZenvaVikContent(
            familyCode = denominationSelected?.productId?.toString().orEmpty(),
            productCode = denominationSelected?.id?.toString().orEmpty(),
            textFields = fields.map { ZenvaVikField(key = it.key, value = it.value) }
        )
        zenvaVikDetailUseCase.getGTUserValidation(viewModelScope, appVersion(), appToken(), content, postTo(getUserValidationState))
    }

    fun setGTDetailModel(model: GTDetailModel) {
        gtDetailModel = model
    }

    fun getPackage(): GTDetailModel? = gtDetailModel

    fun updateDetailItemSelectedPosition(denomination: ZenvaVikDenomination) {
        denominationSelected = denomination
    }

    fun getDenominationSelected(): ZenvaVikDenomination? = denominationSelected

    private fun appVersion(): String = sharedPreferencesHelper.getCurrentVersion().orEmpty()

    private fun appToken(): String = sharedPreferencesHelper.getConstaL3Value().orEmpty()

    /**
     * Builds one callback shape for both Resource flows: success and error are posted unchanged,
     * so observers tell them apart by the Resource subtype.
     */
    private fun <T> postTo(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }

    private val uiData = ZenvaVikViewState()
    private val detailState = MutableLiveData<UIState>()
    private val validationState = MutableLiveData<UIState?>()
    /**
     * A child of the view model's job, so clearing the view model cancels it. Because it is a
     * SupervisorJob, one request failing or being cancelled leaves the others and the scope
     * usable.
     */
    private val requests = SupervisorJob(viewModelScope.coroutineContext[Job])
    private val requestScope = viewModelScope + requests

    fun getUiData(): ZenvaVikViewState = uiData
    fun getDetailState(): LiveData<UIState> = detailState
    fun getValidationState(): LiveData<UIState?> = validationState

    /** Loads the product picked on the entertainment page (stored by saveZenvaVikSelected). */
    fun getZenvaVikDetail() {
        detailState.value = UIState.LOADING
        // Reads the id that another screen cached; a missing id becomes an empty string and is
        // still requested.
        val productId = sharedPreferencesHelper.getCachedString("zenva_vik_selected_id").orEmpty()
        zenvaVikDetailUseCase.getGTDetail(requestScope, appVersion(), appToken(), productId, object : ResultCallback<ZenvaVikDetail> {
            override fun onSuccess(result: Resource<ZenvaVikDetail>) {
                // A success result that is not a Resource.Success leaves detail null but still
                // reports SUCCESS.
                uiData.detail = (result as? Resource.Success)?.data
                detailState.postValue(UIState.SUCCESS)
            }

            override fun onError(error: Resource<ZenvaVikDetail>) {
                uiData.errorMessage = (error as? Resource.Error)?.message.orEmpty()
                detailState.postValue(UIState.ERROR)
            }
        })
    }

    fun selectDenomination(index: Int) {
        uiData.selectedIndex = index
        // Stores the index in uiData first, then keeps whatever uiData.getSelectedPackage returns
        // as the denomination for account checks.
        denominationSelected = uiData.getSelectedPackage()
    }

    /**
     * Each of these setters stores one account input in uiData under a fixed key from
     * ZenvaVikViewState.
     */
    fun setUserId(value: String) { uiData.inputs[ZenvaVikViewState.USER_ID] = value }
    fun setUsername(value: String) { uiData.inputs[ZenvaVikViewState.USERNAME] = value }
    fun setZoneId(value: String) { uiData.inputs[ZenvaVikViewState.ZONE_ID] = value }
    fun setServer(value: String) { uiData.inputs[ZenvaVikViewState.SERVER] = value }

    /** Checks the typed account for the picked denomination; the result lands in uiData. */
    fun validateAccount() {
        validationState.value = UIState.LOADING
        val content = ZenvaVikContent(
            familyCode = denominationSelected?.productId?.toString().orEmpty(),
            productCode = denominationSelected?.id?.toString().orEmpty(),
            textFields = uiData.getFieldValues().map { ZenvaVikField(key = it.key, value = it.value) }
        )
        zenvaVikDetailUseCase.getGTUserValidation(requestScope, appVersion(), appToken(), content, object : ResultCallback<UserValidationResult> {
            override fun onSuccess(result: Resource<UserValidationResult>) {
                // A missing body is replaced by an empty result object, so the view finds a
                // non-null validation result after SUCCESS.
                uiData.validationResult = (result as? Resource.Success)?.data ?: UserValidationResult()
                validationState.postValue(UIState.SUCCESS)
            }

            override fun onError(error: Resource<UserValidationResult>) {
                // errorMessage is shared with the detail flow, so the latest failure of either one
                // overwrites it.
                uiData.errorMessage = (error as? Resource.Error)?.message.orEmpty()
                validationState.postValue(UIState.ERROR)
            }
        })
    }

    fun resetValidationState() {
        // Clears the last result so an observer that attaches again does not act on it twice. It
        // sets value directly, so it must be called on the main thread.
        validationState.value = null
    }

    fun stopRequests() {
        // Cancels only work in requestScope; the Resource flow in viewModelScope keeps running,
        // and requestScope stays usable for new calls.
        requests.cancelChildren()
    }
}
