/*
 * Holds the state of the history screen. The init block builds a Dagger component and injects the
 * API service and preferences helper into this instance. Lazily created LiveData holders cover the
 * response, loading, error, throwable-message and unauthorized states, and a CompositeDisposable
 * is declared alongside them.
 */
package com.dortedex.net.ui.history.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.history.componens.HistoryApiService
import com.dortedex.net.helper.AppsFlyerHelper
import di.DaggerAppComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import application.ApplicationModule

class HistoryViewModel(app: Application) : AndroidViewModel(app) {

    @Inject lateinit var historyApiService: HistoryApiService
    /**
     * Never set to true here, so the check in init always passes and injection runs on every
     * construction.
     */
    private var initialized = false
    private val disposables = CompositeDisposable()
    /**
     * Declared before the init block, so it already holds the constructor's Application when init
     * reads it.
     */
    private val application: Application = app
    private val axisnetHelpers = AxisnetHelpers()
    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    /**
     * Each holder is created only on first access.
     */
    private val loadResponse by lazy {
        MutableLiveData<Any>()
    }
    private val loading by lazy {
        MutableLiveData<Boolean>()
    }
    private val loadError by lazy {
        MutableLiveData<Boolean>()
    }
    private val throwableError by lazy {
        MutableLiveData<String>()
    }
    private val isUnauthorized by lazy {
        MutableLiveData<Boolean>()
    }


    init {
        if(!initialized) {

            // A new component is built for each view model instance.
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(application)).build()
            component.inject(this)
        }
    }

}
