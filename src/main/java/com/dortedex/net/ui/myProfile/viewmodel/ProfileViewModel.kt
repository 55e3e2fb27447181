/*
 * Drives a profile screen's load and save requests and publishes each outcome through LiveData.
 * Each request method first flags loading, then subscribes to a Single from ProfileApiService on
 * the IO scheduler. Its observer runs on a new thread, so it reports through postValue. The
 * observer posts the result, or sorts the failure into a message and error flags and logs it
 * through FirebaseHelper. The fetch and the update keep separate sets of streams, so a screen can
 * watch both. Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.dortedex.net.ui.myProfile.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.myProfile.components.ProfileApiService
import di.DaggerAppComponent
import utils.AppUtils as ActivityUtils
import helpers.ErrorParser
import com.dortedex.net.helper.FirebaseConstants
import com.dortedex.net.helper.FirebaseHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import network.ApiResponseBody as ProfileResponse
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException

class ProfileViewModel(
    application: Application
) : AndroidViewModel(application) {

    @Inject
    lateinit var apiServices : ProfileApiService

    @Inject
    lateinit var prefs : SharedPreferencesHelper

    private var injected = false
    /**
     * This holds every subscription, including retries started from onError, so onCleared can
     * dispose them together.
     */
    private val disposable = CompositeDisposable()
    private val activityApplication: Application = application
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * The fetch streams are each created on first access. Observers should read response and error
     * independently, since a non-200 body posts neither a response nor error true.
     */
    val response by lazy { MutableLiveData<ProfileResponse>() }
    val loading by lazy { MutableLiveData<Boolean>() }
    val error by lazy { MutableLiveData<Boolean>() }
    val throwable by lazy { MutableLiveData<String>() }
    val isUnauthorized by lazy { MutableLiveData<Boolean>() }

    val responseUpdate by lazy { MutableLiveData<ProfileResponse>() }
    val loadingUpdate by lazy { MutableLiveData<Boolean>() }
    val errorUpdate by lazy { MutableLiveData<Boolean>() }
    val throwableUpdate by lazy { MutableLiveData<String>() }

    /**
     * This fills apiServices and prefs. Both are lateinit, so they must be injected before either
     * request method runs, or reading them throws.
     */
    init {
        if (!injected) {
            DaggerAppComponent.builder()
                .appModule(AppModule(this.getApplication()))
                .build()
                .inject(this)
        }
    }

    fun getUserProfile(activity: Activity) {
        // The helper is rebuilt on every call, retries included, so an onError handler logs
        // through the helper made by the latest call.
        firebaseHelper = FirebaseHelper(activityApplication)

        loading.postValue(true)
        disposable.add(
            apiServices.fetchUserProfile(
                ActivityUtils.getActivityName(activity),
                prefs.constaL3Value!!
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeWith(object : DisposableSingleObserver<ProfileResponse>() {
                    override fun onSuccess(result: ProfileResponse) {
                        Log.i("RESPONSE","GET USER PROFILE : $result")
                        // A body with any other status_code clears loading and error but posts no
                        // response. For example, status_code 204 leaves response holding its
                        // earlier value.
                        if (result.status_code == 200) {
                            response.postValue(result)
                            loading.postValue(false)
                            error.postValue(false)
                        } else {
                            loading.postValue(false)
                            error.postValue(false)
                        }
                    }

                    // Each branch below posts a message to throwable and logs through
                    // firebaseHelper. Unless a retry starts, it then falls through to post error
                    // true.
                    override fun onError(e: Throwable) {
                        try {
                            if (e is HttpException){
                                // A missing error body throws here and skips every post below. The
                                // catch then clears loading and posts error true.
                                val body = e.response()!!.errorBody()!!.string()
                                val errorJsonObject = JSONObject(body)
                                Log.d("ProfileViewModel", "error : " + errorJsonObject.getString("error_message"))
                                Log.d("ERROR", "CEK GET USER PROFILE : " + e.code())
                                loading.postValue(false)
                                throwable.postValue(errorJsonObject.getString("error_message"))
                                // A 401 flags isUnauthorized, then still logs and posts error true
                                // like any other code.
                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    isUnauthorized.postValue(true)
                                } else if (e.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                    // Retry on server errors until the retry limit is reached
                                    val retryCount = Consta.retryCount()
                                    Consta.setRetryCount(retryCount + 1)
                                    // The count is read before it is incremented. With
                                    // maxRetryCount 3 and a start of 0, reads of 0, 1 and 2 retry,
                                    // and the read of 3 falls through to logging and error true.
                                    if (retryCount < Consta.maxRetryCount()){
                                        Log.d("RETRYING_COUNT", "Retrying API Call PROFILE -  (${Consta.retryCount()} / ${Consta.maxRetryCount()})")
                                        // The retry subscribes at once, and this handler then
                                        // returns without posting error for the failed attempt.
                                        getUserProfile(activity)
                                        return
                                    }
                                }
                                // getString throws if the error body lacks status_code. The catch
                                // then posts error true without this log.
                                firebaseHelper.logError(
                                    FirebaseConstants.UT_ERROR,
                                    activity,
                                    FirebaseConstants.screenName(),
                                    activity.getString(R.string.error),
                                    e.message(),
                                    "${errorJsonObject.getString("status_code")}|${errorJsonObject.getString("error_message")}"
                                )

                            }
                            else {
                                // SocketTimeoutException is a subclass of IOException, so this
                                // check must stay ahead of the IOException one. Otherwise timeouts
                                // would be reported as "Error Connection".
                                if (e is SocketTimeoutException) {
                                    loading.postValue(false)
                                    throwable.postValue("Timeout")
                                    firebaseHelper.logError(
                                        FirebaseConstants.UT_ERROR,
                                        activity,
                                        FirebaseConstants.screenName(),
                                        activity.getString(R.string.error),
                                        "Timeout",
                                        ""
                                    )
                                } else {
                                    if (e is IOException) {
                                        loading.postValue(false)
                                        throwable.postValue("Error Connection")
                                        firebaseHelper.logError(
                                            FirebaseConstants.UT_ERROR,
                                            activity,
                                            FirebaseConstants.screenName(),
                                            activity.getString(R.string.error),
                                            "Error Connection",
                                            ""
                                        )
                                    } else {
                                        loading.postValue(false)
                                        throwable.postValue(e.message)
                                        firebaseHelper.logError(
                                            FirebaseConstants.UT_ERROR,
                                            activity,
                                            FirebaseConstants.screenName(),
                                            activity.getString(R.string.error),
                                            "" + e.message,
                                            ""
                                        )
                                    }
                                }
                            }
                            // Both posts run for every failure that did not start a retry. The
                            // loading post repeats the one each branch already made.
                            loading.postValue(false)
                            error.postValue(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loading.postValue(false)
                            error.postValue(true)
                        }
                    }
                }
                )
        )
    }

    constructor(
        app: Application,
        deps: Boolean = true) : this(app) {
        injected = true }

    /**
     * This sets loadingUpdate through value rather than postValue, so it must be called on the
     * main thread. Unlike getUserProfile, the update method does not retry.
     */
    fun getUpdateUserProfile(activity: Activity, content: String) {
        firebaseHelper = FirebaseHelper(activityApplication)

        loadingUpdate.value = true
        disposable.add(
            apiServices.updateUserProfile2(
                ActivityUtils.getActivityName(activity),
                prefs.constaL3Value!!,
                content
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeWith(object : DisposableSingleObserver<ProfileResponse>() {
                    override fun onSuccess(result: ProfileResponse) {
                        Log.i("RESPONSE","UPDATE USER PROFILE : $result")
                        // As with the fetch, a non-200 body clears both flags but posts no
                        // responseUpdate.
                        if (result.status_code == 200) {
                            responseUpdate.postValue(result)
                            loadingUpdate.postValue(false)
                            errorUpdate.postValue(false)
                        } else {
                            loadingUpdate.postValue(false)
                            errorUpdate.postValue(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            val error = ErrorParser.parse(e)
                            // The cast throws for any failure that is not an HttpException, such
                            // as a timeout. That sends it to the catch, which posts errorUpdate
                            // true with no message and no log.
                            val httpException = e as HttpException
                            // Codes 400 to 404 and 500 post errorUpdate false along with the
                            // server's message. For example, 403 shows its message, while 409 or
                            // 502 posts errorUpdate true with none. A null status_code fails the
                            // range check, so a null parse result lands in the else.
                            if (error?.status_code in 400..404 || error?.status_code == 500){
                                loadingUpdate.postValue(false)
                                errorUpdate.postValue(false)
                                throwableUpdate.postValue(error?.error_message)
                            } else {
                                loadingUpdate.postValue(false)
                                errorUpdate.postValue(true)
                            }

                            // This log runs for both branches. A null status or message is logged
                            // as an empty field on its side of the "|".
                            firebaseHelper.logError(
                                FirebaseConstants.UT_ERROR_UPDATE_PROFILE,
                                activity,
                                FirebaseConstants.screenName(),
                                activity.getString(R.string.error),
                                httpException.message(),
                                "${error?.status_code ?: ""}|${error?.error_message ?: ""}"
                            )
                        } catch (e:Exception) {
                            loadingUpdate.postValue(false)
                            errorUpdate.postValue(true)
                        }
                    }
                }
                )
        )
    }

    /**
     * Clearing disposes every pending fetch, retry and update subscription, so their observers
     * receive no further callbacks after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
