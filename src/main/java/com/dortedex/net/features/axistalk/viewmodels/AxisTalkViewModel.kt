package com.dortedex.net.features.axistalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.analytics.models.SendEventRequest
import com.dortedex.net.features.analytics.usecase.AnalyticUseCase
import com.dortedex.net.features.axistalk.models.AxisTalkLeaderboardData
import com.dortedex.net.features.axistalk.models.AxisTalkModel
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.features.axistalk.models.AxisTalkSubmitModel
import com.dortedex.net.features.axistalk.usecases.AxisTalkUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.helper.CryptoTool
import com.google.gson.Gson
import network.ApiError
import javax.inject.Inject

/**
 * KATA AXIS: stories, the user's own status, the leaderboard, reactions and submissions. Each
 * request has a UIState; its data or error is set before SUCCESS or ERROR is posted.
 */
class AxisTalkViewModel @Inject constructor(
    private val axisTalkUseCase: AxisTalkUseCase,
    private val analyticUseCase: AnalyticUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val axisTalkStoryUIState = MutableLiveData<UIState>()
    @get:JvmName("axisTalkStoryDataValue") var axisTalkStoryData: AxisTalkModel? = null
        private set
    @get:JvmName("axisTalkStoryErrorResponseValue") var axisTalkStoryErrorResponse: ApiError? = null
        private set

    val axisTalkStatusSubmissionUIState = MutableLiveData<UIState>()
    @get:JvmName("axisTalkStatusDataValue") var axisTalkStatusData: AxisTalkStoryModel? = null
        private set
    var axisTalkStatusErrorResponse: ApiError? = null
        private set

    val axisTalkLeaderboardUIState = MutableLiveData<UIState>()
    var axisTalkLeaderboardData: AxisTalkLeaderboardData? = null
        private set
    var axisTalkLeaderboardErrorResponse: ApiError? = null
        private set

    val axisTalkReactUIState = MutableLiveData<UIState>()
    var axisTalkReactErrorResponse: ApiError? = null
        private set

    val axisTalkSubmitUIState = MutableLiveData<UIState>()
    lateinit var axisTalkSubmitData: AxisTalkSubmitModel
        private set
    var axisTalkSubmitErrorResponse: ApiError? = null
        private set

    private val version get() = Utils.getVersionName()
    private val token get() = prefs.getConstaL3Value().orEmpty()

    fun getAxisTalkStoryUIState(): LiveData<UIState> = axisTalkStoryUIState

    fun getAxisTalkStoryData(): AxisTalkModel? = axisTalkStoryData

    fun getAxisTalkStoryErrorResponse(): ApiError? = axisTalkStoryErrorResponse

    fun getAxisTalkStatusData(): AxisTalkStoryModel? = axisTalkStatusData

    fun getAxisTalkStories(catalog: String) {
        axisTalkStoryUIState.value = UIState.LOADING
        axisTalkUseCase.getAxisTalkStories(viewModelScope, version, token, catalog, callbackOf(axisTalkStoryUIState,
            { axisTalkStoryData = it }, { axisTalkStoryErrorResponse = it }))
    }

    fun getAxisTalkStatusSubmission() {
        axisTalkStatusSubmissionUIState.value = UIState.LOADING
        axisTalkUseCase.getAxisTalkStatusSubmission(viewModelScope, version, token, callbackOf(axisTalkStatusSubmissionUIState,
            { axisTalkStatusData = it }, { axisTalkStatusErrorResponse = it }))
    }

    fun getAxisTalkLeaderboard() {
        axisTalkLeaderboardUIState.value = UIState.LOADING
        axisTalkUseCase.getAxisTalkLeaderboard(viewModelScope, version, token, callbackOf(axisTalkLeaderboardUIState,
            { axisTalkLeaderboardData = it }, { axisTalkLeaderboardErrorResponse = it }))
    }

    fun updateAxisTalkInteraction(contentId: String, interaction: String) {
        axisTalkReactUIState.value = UIState.LOADING
        val content = CryptoTool.base64Encode(Gson().toJson(mapOf("id" to contentId, "interaction" to interaction))).orEmpty()
        axisTalkUseCase.updateAxisTalkInteraction(viewModelScope, version, token, content, callbackOf(axisTalkReactUIState,
            {}, { axisTalkReactErrorResponse = it }))
    }

    fun postSubmitAxisTalk(username: String, content: String, background: String) {
        axisTalkSubmitUIState.value = UIState.LOADING
        axisTalkUseCase.postSubmitAxisTalk(viewModelScope, version, token, username, content, background, callbackOf(axisTalkSubmitUIState,
            { data -> axisTalkSubmitData = data ?: AxisTalkSubmitModel("", "", "", "", "", username, content, background) },
            { axisTalkSubmitErrorResponse = it }))
    }

    /** Sends an analytics event to the back end; its outcome is not shown. */
    fun sendAnalytics(request: SendEventRequest) {
        analyticUseCase.sendEvent(viewModelScope, version, token, request, object : ApiCallback<String> {
            override fun onSuccess(data: String?) = Unit

            override fun onError(message: String?, errorCode: Int) = Unit
        })
    }

    private fun <T> callbackOf(state: MutableLiveData<UIState>, onData: (T?) -> Unit, onError: (ApiError) -> Unit) =
        object : ApiCallback<T> {
            override fun onSuccess(data: T?) {
                onData(data)
                state.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                onError.invoke(ApiError(code = errorCode, message = message.orEmpty()))
                state.postValue(UIState.ERROR)
            }
        }
}
