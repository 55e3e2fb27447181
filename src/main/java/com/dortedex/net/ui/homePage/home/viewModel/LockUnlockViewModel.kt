/*
 * Runs two lock API calls over RxJava: one submits content and one fetches the lock status, each
 * sending the device id and a token read from preferences. Each call reports through its own group
 * of LiveData. Requests run on the io scheduler and results arrive on the main thread. Every
 * subscription goes into one CompositeDisposable, which is cleared when the ViewModel is cleared.
 * Status replies carry an encrypted data string that is decrypted and then parsed with Gson. HTTP
 * failures are also sent to a FirebaseHelper, which is rebuilt at the start of each call.
 */
package com.dortedex.net.ui.homePage.home.viewModel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.home.components.LockUnlockApiService
import com.google.gson.Gson
import app.model3.LockStatusResponse
import utils.AppUtils as ActivityUtils
import com.dortedex.net.helper.FirebaseConstants
import com.dortedex.net.helper.FirebaseHelper
import network.ApiResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import di.AppComponent
import module.AppModule

/**
 * The one-argument constructor builds a Dagger component and injects apiServices and prefs. The
 * two-argument constructor skips injection, so both fields must be assigned before lock or
 * lockStatus runs. Otherwise reading them throws UninitializedPropertyAccessException.
 */
class LockUnlockViewModel : AndroidViewModel {

    @Inject
    lateinit var apiServices: LockUnlockApiService
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Only the two-argument constructor sets this. The one-argument constructor reads it before
     * any assignment, so it sees false and injects every time.
     */
    private var injected = false
    private val disposable = CompositeDisposable()
    private val activityApplication: Application
    private val gson: Gson = Gson()
    /**
     * Reassigned at the start of every call. Pending onError callbacks read the field, so they use
     * whichever helper the latest call created.
     */
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * These four fields are written only by lockStatus.
     */
    val response: MutableLiveData<LockStatusResponse> by lazy { MutableLiveData<LockStatusResponse>() }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val error: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwable: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }

    /**
     * These four fields are written only by lock. throwableLock holds just the exception message,
     * which may be null.
     */
    val responseLock: MutableLiveData<ApiResponseBody> by lazy { MutableLiveData<ApiResponseBody>() }
    val loadingLock: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val errorLock: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableLock: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    constructor(app: Application) : super(app) {
        activityApplication = app
        if (!injected) {
            AppComponent
                .builder()
                .appModule(AppModule(getApplication()))
                .build()
                .inject(this)
        }
    }

    constructor(application: Application, test: Boolean = true) : super(application) {
        activityApplication = application
        injected = true
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes in-flight subscriptions so no callback writes to LiveData after the
        // ViewModel is gone. The container stays usable afterwards.
        disposable.clear()
    }

    /**
     * Submits content for the device and reports through the *Lock LiveData set. A stored token is
     * required: getConstaL3Value()!! throws on the caller's thread after loadingLock is already true.
     */
    fun lock(activity: Activity, content: String) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingLock.postValue(true)
        disposable.add(
            apiServices.submitLock(
                ActivityUtils.getDeviceId(activity),
                prefs.getConstaL3Value()!!,
                content
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Failures post loading false, error true and the message. postValue makes
                    // observers see these values later, not within this callback.
                    override fun onError(e: Throwable) {
                        loadingLock.postValue(false)
                        errorLock.postValue(true)
                        throwableLock.postValue(e.message)
                        if (e is HttpException) {
                            try {
                                // Only HttpException is tracked, with a detail such as "404 Not
                                // Found" built from the status code and the HTTP message. The
                                // catch keeps a tracking failure from escaping onError.
                                firebaseHelper.trackError(
                                    FirebaseConstants.lockEvent(),
                                    activity,
                                    FirebaseConstants.lockPage(),
                                    activity.getString(R.string.error),
                                    e.message ?: "",
                                    e.code().toString() + " " + e.message()
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

                    // The reply body is passed through as is, without decryption.
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingLock.postValue(false)
                        errorLock.postValue(false)
                        responseLock.postValue(t)
                    }
                })
        )
    }

    fun lockStatus(activity: Activity) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loading.postValue(true)
        disposable.add(
            apiServices.submitLockStatus(
                ActivityUtils.getDeviceId(activity),
                prefs.getConstaL3Value()!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        // The outer try catches any other exception thrown inside the handler, so
                        // onError itself does not throw.
                        try {
                            loading.postValue(false)
                            error.postValue(true)
                            throwable.postValue(e)
                            if (e is HttpException) {
                                try {
                                    firebaseHelper.trackError(
                                        FirebaseConstants.lockStatusEvent(),
                                        activity,
                                        FirebaseConstants.lockStatusPage(),
                                        activity.getString(R.string.error),
                                        e.message ?: "",
                                        e.code().toString() + " " + e.message()
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // setValue works here because observeOn delivers on the main thread. It
                        // updates observers at once, unlike the postValue calls in lock.
                        loading.setValue(false)
                        error.setValue(false)
                        // If data is null or empty, loading and error become false but response is
                        // not set. Observers then see success with no new status.
                        if (!t.data.isNullOrEmpty()) {
                            try {
                                // the payload arrives as encrypted JSON
                                val xS = t.data
                                // Decryption and JSON errors both go to the catch at 166. There
                                // error flips from the false just set to true, and observers see
                                // both values in turn.
                                val xJ = CryptoTool.decrypt(xS)

                                val returnJ = gson.fromJson(
                                    xJ,
                                    LockStatusResponse::class.java
                                )
                                // Gson returns null for empty input, so this check leaves response
                                // unchanged in that case instead of storing null.
                                if (returnJ != null) {
                                    response.setValue(returnJ)
                                }
                            } catch (ex: Exception) {
                                error.setValue(true)
                                throwable.setValue(ex)
                            }
                        }
                    }

                })
        )
    }
}
