/*
 * Exposes two logout requests to the UI through LiveData, both run by an AuthUseCase built from
 * the injected repository. getLogoutUser publishes Resource states on logoutState and records each
 * outcome with AnalyticsTracker. requestLogout instead toggles loading and then posts either the
 * response string or a code and message pair. Both send the stored token and an app version name,
 * with viewModelScope as the scope for the call.
 */
package com.dortedex.net.ui.logout.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.analytics.enums.ApiTrack
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseViewModel
import com.dortedex.net.ui.splashLogin.usecases.AuthUseCase
import appcontext.AppContextProvider
import com.dortedex.net.core.Resource
import analytics.AnalyticsTracker
import di.DaggerAppComponent
import module.AppModule
import javax.inject.Inject

class LogoutViewModel(application: Application) : BaseViewModel(application) {
    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var repository: AuthRepository
    private var injected = false
    /**
     * Created on first access; requestLogout sets it to true when it starts and to false in either
     * callback.
     */
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val logoutResponse: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * The error code comes first and the message second, as requestLogout's onError posts them.
     */
    val throwableError: MutableLiveData<Pair<Int, String>> by lazy { MutableLiveData<Pair<Int, String>>() }
    /**
     * Only this private holder is written; logoutState hands the same object to observers as
     * read-only LiveData.
     */
    private val logoutStateMutable = MutableLiveData<Resource<String?>>()
    val logoutState: LiveData<Resource<String?>> = logoutStateMutable
    private var useCase: AuthUseCase? = null

    init {
        // The injected flag is still false when the constructor runs, so the Dagger component is
        // built and fills prefs and repository for each instance.
        if(!injected){
            DaggerAppComponent.builder()
                .appModule(AppModule(application))
                .build()
                .inject(this)
        }
        // The use case is created only when injection set repository; otherwise useCase stays null
        // and the ?. calls below do nothing.
        if (::repository.isInitialized) {
            useCase = AuthUseCase(repository)
        }
    }
    private fun apiTrack(scope: String, path: String, code: Int, message: String? = "") {
        AnalyticsTracker.trackApi(scope, path, code, message)
    }
    fun getLogoutUser() {
        // Loading is published before the call so observers can show progress until a callback
        // replaces it.
        logoutStateMutable.value = Resource.Loading
        useCase?.getLogoutUser(
            scope = viewModelScope,
            token = prefs.getConstaL3Value().orEmpty(),
            versionName = Utils.getVersionName(),
            callback = object : ResultCallback<String?> {
                override fun onError(result: Resource<String?>) {
                    // Tracking sits in its own try block, so an exception there is printed and the
                    // state update below still runs.
                    try {
                        val apiTrack = ApiTrack.LOGOUT
                        // If the error has no code, 998 is tracked, and a missing message becomes
                        // an empty string; a result that is not Resource.Error gets the same
                        // defaults.
                        apiTrack((apiTrack.scope), (apiTrack.path), ((result as? Resource.Error)?.errorResponse?.code ?: 998), ((result as? Resource.Error)?.errorResponse?.message?: "")
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    logoutStateMutable.value = result
                }

                override fun onSuccess(result: Resource<String?>) {
                    try {
                        val apiTrack = ApiTrack.LOGOUT
                        // Only the status code is passed, through PriceFormatter.orZero, so
                        // apiTrack's default empty message is used for successes.
                        apiTrack((apiTrack.scope), (apiTrack.path), PriceFormatter.orZero((result as? Resource.Success)?.statusCode)
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // The Resource is forwarded unchanged, so observers receive the Success with
                    // its data.
                    logoutStateMutable.value = result
                }
            })
    }

    fun requestLogout() {
        loading.value = true

        // Like getLogoutUser, a missing token is sent as an empty string through orEmpty().
        useCase?.requestLogout(
            viewModelScope,
            prefs.getConstaL3Value().orEmpty(),
            Utils.getAppVersionName(AppContextProvider.getContext()),
            object : ApiCallback<String>{
                // These callbacks use setValue, so they must be delivered on the main thread.
                override fun onSuccess(response: String) {
                    loading.value = false
                    logoutResponse.value = response
                }

                override fun onError(message: String, code: Int) {
                    loading.value = false
                    throwableError.value = Pair(code,message)
                }
            }
        )

    }

}
