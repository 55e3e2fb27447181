/*
 * Sends disclaimer check and insert requests for the stored phone number and a package id, and
 * publishes the outcome as LiveData for an observing screen. Both request methods build the same
 * encrypted payload, call the injected service on the io scheduler and observe on the main thread.
 * Each result sets the error flag and then either the response or the throwable. On HTTP failures
 * the error body is also parsed and its status code and message are passed to the Firebase helper.
 * Injection runs in the constructor, so prefs and apiService are set before either method runs.
 */
package com.dortedex.net.ui.splashLogin.viewModel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dortedex.net.R
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.splashLogin.componens.DisclaimerService
import com.google.gson.Gson
import di.AppComponent2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import network.ApiResponseBody
import app.model2.CheckDisclaimerPayload
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers as SchedulerProvider

class DisclaimerViewModel(app: Application) : AndroidViewModel(app) {
    private val activityApplication: Application = app
    /**
     * Each request subscription is added here so the owner can dispose all of them at once.
     */
    val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Both checkDisclaimer and insertDisclaimer post to this same LiveData, so an observer cannot
     * tell which call a body came from by this field alone.
     */
    val response: MutableLiveData<ApiResponseBody> by lazy {
        MutableLiveData<ApiResponseBody>()
    }
    val error: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val throwable: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: DisclaimerService

    /**
     * Assigned anew at the start of each request method and read inside onError, so it must not be
     * touched before a request has been made.
     */
    lateinit var firebaseHelper: FirebaseHelper

    var injected = false
    val axisnetHelpers = AxisnetHelpers()

    /**
     * injected starts false, so this always runs inject on a newly built component; prefs and
     * apiService are lateinit and would throw if read before it.
     */
    init {
        if(!injected) {
            AppComponent2.builder().appModule(AppModule(getApplication())).build().inject(this)
        }
    }

    /**
     * Encrypts the msisdn with encryptDefault, wraps it with packageId, serializes that to JSON
     * and sends it with the device id; a null from either encryption becomes an empty string, so
     * the request still goes out.
     */
    fun checkDisclaimer(activity: Activity, packageId: Int) {
        firebaseHelper = FirebaseHelper(activityApplication)
        val msisdn = prefs.getMsisdn()
        val cryptoTool = CryptoTool
        val encMsisdn = cryptoTool.encryptDefault(msisdn)
        val requestBody = CheckDisclaimerPayload(encMsisdn ?: "", packageId)
        val jsonBody = Gson().toJson(requestBody)
        // the request body is sent encrypted with the app's salt key
        val encryptedBytes = cryptoTool.encrypt(jsonBody, axisnetHelpers.getSaltKey())
        val encryptedBase64 = encryptedBytes ?: ""
        disposable.add(apiService.checkDisclaimer2(
            Utils.getDeviceId(activity),
            encryptedBase64
        )
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<ApiResponseBody>(){
                // No decoding happens here: the raw body is posted, and the error flag is reset to
                // false.
                override fun onSuccess(t: ApiResponseBody) {
                    error.postValue(false)
                    response.postValue(t)

                }

                override fun onError(e: Throwable) {
                    try{
                        // These two posts come before the cast below, so error and throwable are
                        // set for every failure, HTTP or not.
                        error.postValue(true)
                        throwable.postValue(e)
                        (e as HttpException).printStackTrace()
                        // A missing error body becomes an empty string, which JSONObject rejects,
                        // and a body lacking status_code or error_message also throws on
                        // getString; either way logging is skipped. From here on this local name
                        // hides the error LiveData.
                        val error = JSONObject(e.response()?.errorBody()?.string()?:"")
                        // The last argument joins the two server fields, for example status_code
                        // 400 and error_message Bad give 400|Bad.
                        firebaseHelper.logErrorEvent(
                            AddOnTypeConstants.iouEligibleDenom,
                            activity,
                            AddOnTypeConstants.isFirstNotif(),
                            activity.getString(R.string.error),
                            e.message(),
                            error.getString("status_code")+"|"+error.getString("error_message")
                        )
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }

            }))
    }

    /**
     * Builds exactly the same payload as checkDisclaimer but calls insertDisclaimer2; on failure
     * only the first value passed to logErrorEvent differs.
     */
    fun insertDisclaimer(activity: Activity, packageId: Int) {
        firebaseHelper = FirebaseHelper(activityApplication)
        val msisdn = prefs.getMsisdn()
        val cryptoTool = CryptoTool
        val encMsisdn = cryptoTool.encryptDefault(msisdn)
        val requestBody = CheckDisclaimerPayload(encMsisdn ?: "", packageId)
        val jsonBody = Gson().toJson(requestBody)
        // the request body is sent encrypted with the app's salt key
        val encryptedBytes = cryptoTool.encrypt(jsonBody, axisnetHelpers.getSaltKey())
        val encryptedBase64 = encryptedBytes ?: ""
        disposable.add(apiService.insertDisclaimer2(
            Utils.getDeviceId(activity),
            encryptedBase64
        )
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<ApiResponseBody>(){
                override fun onSuccess(t: ApiResponseBody) {
                    error.postValue(false)
                    response.postValue(t)

                }

                override fun onError(e: Throwable) {
                    try{
                        error.postValue(true)
                        throwable.postValue(e)
                        (e as HttpException).printStackTrace()
                        val error = JSONObject(e.response()?.errorBody()?.string()?:"")
                        firebaseHelper.logErrorEvent(
                            AddOnTypeConstants.readKeyTwoValue(),
                            activity,
                            AddOnTypeConstants.isFirstNotif(),
                            activity.getString(R.string.error),
                            e.message(),
                            error.getString("status_code")+"|"+error.getString("error_message")

                        )
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }

            }))
    }

}
