/*
 * Loads and submits contact inquiries through an injected ContactApiService and exposes the
 * outcome as LiveData, with one set of four fields for loading and a parallel "Save" set for
 * submitting. Each call creates a fresh FirebaseHelper, posts a loading flag, and runs the
 * service's Single on the io scheduler, delivering results on the main thread. On failure, the
 * exception type picks a user-facing message, which is posted and also logged through
 * FirebaseHelper. Every subscription is held in one CompositeDisposable that onCleared empties.
 * Dagger injection in init must finish before either call, because both read lateinit fields.
 */
package com.dortedex.net.ui.contactUs.viewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.FirebaseConstants
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.contactUs.componens.ContactApiService
import io.reactivex.observers.DisposableSingleObserver
import di.DaggerAppComponent2
import module.AppModule
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import network.ApiResponseBody

class ContactUsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * State of the getInquiry call: response holds the last successful body, error is true after a
     * failure and false after a success, loading spans the request, and throwable carries the
     * failure message.
     */
    val response by lazy { MutableLiveData<ApiResponseBody>() }
    val error by lazy { MutableLiveData<Boolean>() }
    val loading by lazy { MutableLiveData<Boolean>() }
    val throwable by lazy { MutableLiveData<String>() }

    /**
     * Same roles as the four fields above, but written only by saveInquiry, so a load and a save
     * can run at once without overwriting each other's state.
     */
    val responseSave by lazy { MutableLiveData<ApiResponseBody>() }
    val errorSave by lazy { MutableLiveData<Boolean>() }
    val loadingSave by lazy { MutableLiveData<Boolean>() }
    val throwableSave by lazy { MutableLiveData<String>() }

    /**
     * Not injected; each request method assigns it before subscribing, so it is always set by the
     * time an onError handler reads it.
     */
    lateinit var firebaseHelper: FirebaseHelper

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiServices: ContactApiService

    private var injected = false

    private val disposable = CompositeDisposable()
    private val activityApplication = app

    init {
        // Inject dependencies through the Dagger component
        if (!injected) {
            // Builds the component around an AppModule for this application and fills the @Inject
            // fields prefs and apiServices; reading them before this runs would throw
            // UninitializedPropertyAccessException.
            DaggerAppComponent2
                .builder()
                .appModule(AppModule(this.getApplication()))
                .build()
                .inject(this)
        }
    }

    /**
     * The activity supplies the app version name sent with the request and is the context passed
     * to error logging and string lookup.
     */
    fun getInquiry(activity: Activity) {
        firebaseHelper = FirebaseHelper(activityApplication)
        // postValue can be called from any thread; the value reaches observers later on the main
        // thread, and if several posts land before that, only the last is delivered.
        loading.postValue(true)
        // Registering the subscription here lets onCleared dispose it, so callbacks stop once the
        // ViewModel is gone.
        disposable.add(
            apiServices.getInquiry(
                Utils.getAppVersionName(
                    activity
                )
            )
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {

                    // loading and error are posted before the try, so they are still set even if
                    // building the message fails below.
                    override fun onError(e: Throwable) {
                        Log.i("ERROR GET INQUIRY", "ERROR GET INQUIRY: ${e}")
                        try {
                            loading.postValue(false)
                            error.postValue(true)

                            // Branch order matters: SocketTimeoutException is a subclass of
                            // IOException, so placing the IOException branch first would report
                            // timeouts as "Error Connection".
                            when (e) {
                                is retrofit2.HttpException -> {

                                    // Expects a JSON error body with "error_message" and
                                    // "status_code". A missing body, non-JSON text or a missing
                                    // key throws inside the try and ends in the catch below. For
                                    // example, {"status_code":"400","error_message":"Bad"} posts
                                    // "Bad" and logs the detail "400|Bad".
                                    val errors = e.response()!!.errorBody()!!.string()
                                    val jsonErrors = JSONObject(errors)
                                    Log.d(
                                        "loginViewModel",
                                        "error : " + jsonErrors.getString("error_message")
                                    )
                                    throwable.postValue(jsonErrors.getString("error_message"))
                                    // If "status_code" is absent, the throwable post above has
                                    // already happened, and the catch then replaces it with
                                    // "Server Error...".
                                    firebaseHelper.logError(
                                        FirebaseConstants.getErrorEventName(),
                                        activity,
                                        FirebaseConstants.getErrorScreenName(),
                                        activity.getString(R.string.error),
                                        e.message(),
                                        jsonErrors.getString("status_code") + "|" + jsonErrors.getString(
                                            "error_message"
                                        )
                                    )

                                }
                                is java.net.SocketTimeoutException -> {
                                    throwable.postValue("TimeOut")
                                    firebaseHelper.logError(
                                        FirebaseConstants.getErrorEventName(),
                                        activity,
                                        FirebaseConstants.getErrorScreenName(),
                                        activity.getString(R.string.error),
                                        "TimeOut",
                                        ""
                                    )

                                }
                                is IOException -> {
                                    throwable.postValue("Error Connection")
                                    firebaseHelper.logError(
                                        FirebaseConstants.getErrorEventName(),
                                        activity,
                                        FirebaseConstants.getErrorScreenName(),
                                        activity.getString(R.string.error),
                                        "Error Connection",
                                        ""
                                    )

                                }
                                else -> {
                                    throwable.postValue(e.message)
                                    firebaseHelper.logError(
                                        FirebaseConstants.getErrorEventName(),
                                        activity,
                                        FirebaseConstants.getErrorScreenName(),
                                        activity.getString(R.string.error),
                                        "" + e.message,
                                        ""
                                    )

                                }
                            }
                        } catch (e: Exception) {
                            // Reached only when building the message or logging fails, for
                            // instance on a malformed error body; "Server Error..." becomes the
                            // last throwable value posted.
                            e.printStackTrace()
                            throwable.postValue("Server Error...")
                        }
                    }

                    // Posts loading, then error, then response, so an observer of response can
                    // rely on both flags already being cleared.
                    override fun onSuccess(t: ApiResponseBody) {
                        try {
                            Log.i("RESPONSE GET INQUIRY", "RESPONSE GET INQUIRY: ${t}")
                            loading.postValue(false)
                            error.postValue(false)
                            response.postValue(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }))
    }

    /**
     * Sends content together with the app version name. Errors are logged under the inquiry event
     * name and the caller's screenName rather than the fixed error screen used by getInquiry.
     */
    fun saveInquiry(activity: Activity, content: String, screenName: String) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingSave.postValue(true)
        disposable.add(
            apiServices.saveInquiry(
                Utils.getAppVersionName(
                    activity
                ), content
            )
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {

                    override fun onError(e: Throwable) {
                        Log.i("ERROR", "ERROR SAVE INQUIRY : ${e.message}")
                        // Posted outside the try so the save spinner always stops. errorSave is
                        // not posted on failure, so observers must detect a failed save through
                        // throwableSave.
                        loadingSave.postValue(false)
                        try {
                            // Same branch order as in getInquiry: the timeout check must precede
                            // the IOException check.
                            when (e) {
                                is retrofit2.HttpException -> {

                                    // Parses the error body the same way as getInquiry; any parse
                                    // failure goes to the catch below.
                                    val errors = e.response()!!.errorBody()!!.string()
                                    val jsonErrors = JSONObject(errors)
                                    Log.d(
                                        "loginViewModel",
                                        "error : " + jsonErrors.getString("error_message")
                                    )
                                    throwableSave.postValue(jsonErrors.getString("error_message"))
                                    firebaseHelper.logError(
                                        FirebaseConstants.getInquiryEventName(),
                                        activity,
                                        screenName,
                                        activity.getString(R.string.error),
                                        e.message(),
                                        jsonErrors.getString("status_code") + "|" + jsonErrors.getString(
                                            "error_message"
                                        )
                                    )

                                }
                                is java.net.SocketTimeoutException -> {
                                    throwableSave.postValue("TimeOut")
                                    firebaseHelper.logError(
                                        FirebaseConstants.getInquiryEventName(),
                                        activity,
                                        screenName,
                                        activity.getString(R.string.error),
                                        "TimeOut",
                                        ""
                                    )

                                }
                                is IOException -> {
                                    throwableSave.postValue("Error Connection")
                                    firebaseHelper.logError(
                                        FirebaseConstants.getInquiryEventName(),
                                        activity,
                                        screenName,
                                        activity.getString(R.string.error),
                                        "Error Connection",
                                        ""
                                    )

                                }
                                else -> {
                                    throwableSave.postValue(e.message)
                                    firebaseHelper.logError(
                                        FirebaseConstants.getInquiryEventName(),
                                        activity,
                                        screenName,
                                        activity.getString(R.string.error),
                                        "" + e.message,
                                        ""
                                    )

                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Overrides any message already posted in the try with a generic one
                            // when parsing or logging throws.
                            throwableSave.postValue("Server Error...")
                            e.printStackTrace()
                        }
                    }

                    // Unlike getInquiry's onSuccess, these posts are not wrapped in a try.
                    override fun onSuccess(t: ApiResponseBody) {
                        Log.i("RESPONSE SAVE INQUIRY", "RESPONSE SAVE INQUIRY: ${t}")
                        loadingSave.postValue(false)
                        errorSave.postValue(false)
                        responseSave.postValue(t)
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request but leaves the container usable, so no callback
        // posts to LiveData after the ViewModel is cleared.
        disposable.clear()
    }

}
