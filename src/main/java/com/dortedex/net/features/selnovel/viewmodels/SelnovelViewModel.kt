/*
 * Loads the Selnovel section list and signals progress through selnovelUIState. getSelnovel sets
 * LOADING and passes the app version and the stored getConstaL3Value string (empty when null) to
 * SelnovelUseCase. The callback stores the list or the message and then posts SUCCESS or ERROR.
 */
package com.dortedex.net.features.selnovel.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.analytics.repository.AnalyticRepository
import com.dortedex.net.features.selnovel.repository.SelnovelRepository
import com.dortedex.net.features.selnovel.usecase.SelnovelUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import javax.inject.Inject

/** Loads the Selnovel sections; the state says when selnovelData or selnovelErrorMessage is ready. */
class SelnovelViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var repository: SelnovelRepository

    @Inject
    lateinit var analyticRepository: AnalyticRepository

    val selnovelUIState = MutableLiveData<UIState>()
    var selnovelData: List<ResponseAxisSantai>? = null
        private set
    var selnovelErrorMessage: String? = null
        private set

    init {
        // Nothing can set these fields before the constructor runs, so both defaults are always
        // built here. Values written later through SelnovelViewModelInjector replace them.
        if (!this::prefs.isInitialized) prefs = SharedPreferencesHelper(app)
        if (!this::repository.isInitialized) repository = SelnovelRepository()
    }

    /**
     * Built on first use from the repository set at that moment, and kept after that, so a
     * repository assigned later does not reach the use case.
     */
    private val useCase by lazy { SelnovelUseCase(repository) }

    fun getSelnovel() {
        // setValue must run on the main thread. The callbacks use postValue, so they may run on
        // any thread.
        selnovelUIState.value = UIState.LOADING
        useCase.getSelnovel(
            viewModelScope,
            Utils.getAppVersionName(getApplication()),
            prefs.getConstaL3Value().orEmpty(),
            object : ApiCallback<List<ResponseAxisSantai>> {
                override fun onSuccess(data: List<ResponseAxisSantai>?) {
                    selnovelData = data
                    selnovelUIState.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    selnovelErrorMessage = message
                    selnovelUIState.postValue(UIState.ERROR)
                }
            }
        )
    }
}
