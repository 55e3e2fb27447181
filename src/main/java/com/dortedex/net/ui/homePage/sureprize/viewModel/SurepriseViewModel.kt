/*
 * Loads the Sureprize offer and reports the outcome through LiveData: a loading flag, an error
 * flag, the last throwable and the decoded response. getOfferMccm creates the analytics helpers,
 * sets loading, then runs the request on the IO scheduler and delivers the result on the main
 * thread. A 200 status with non-empty data is decrypted and parsed with Gson. On failure the flags
 * are set first, then an HTTP error body is parsed as JSON and logged through Firebase and
 * moHelper. A CompositeDisposable holds every request and is cleared in onCleared.
 */
package com.dortedex.net.ui.homePage.sureprize.viewModel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService
import com.google.gson.Gson
import com.dortedex.net.helper.MoEngageHelper as CoreViewModel
import com.dortedex.net.helper.FirebaseConstants as FirebaseEventNames
import com.dortedex.net.helper.FirebaseHelper
import di.DaggerApiComponent
import application.ApplicationModule
import network.ApiResponseBody as BaseApiResponse
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.offer.SureprizeResponse
import org.json.JSONObject
import retrofit2.HttpException

/**
 * prefs and apiServices must be set before getOfferMccm, or reading them throws
 * UninitializedPropertyAccessException; only the single-argument constructor injects them.
 */
class SurepriseViewModel : AndroidViewModel {

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var apiServices: SurepriseApiService

    /**
     * Created anew on each getOfferMccm call and read later in onError, so error logging relies on
     * that call having run first.
     */
    lateinit var firebaseHelper: FirebaseHelper
    lateinit var moHelper: CoreViewModel

    /**
     * Clearing it in onCleared disposes pending requests, so no callback updates LiveData after
     * the ViewModel is discarded.
     */
    private val disposable = CompositeDisposable()

    /**
     * Created lazily on first access; observers read the decoded offer and the request state from
     * these.
     */
    public val responseSureprize: MutableLiveData<SureprizeResponse> by lazy { MutableLiveData<SureprizeResponse>() }
    public val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    public val error: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    public val throwable: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }
    private val activityApplication: Application
    private var injected = false

    constructor(application: Application) : super(application) {
        // injected is still false here because its initializer runs before this body, so Dagger
        // injects prefs and apiServices.
        if(!injected){
            DaggerApiComponent.builder()
                    .applicationModule(ApplicationModule(getApplication()))
                    .build()
                    .inject(this@SurepriseViewModel)
        }
        activityApplication = application
    }

    /**
     * Skips Dagger and leaves prefs and apiServices for the caller to assign; the test flag is not
     * read.
     */
    constructor(application: Application, test: Boolean = true) : super(application) {
        injected = true
        activityApplication = application
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * mActivity supplies the context for the version name and the strings and event context used
     * when logging failures.
     */
    fun getOfferMccm(mActivity: Activity){
        firebaseHelper = FirebaseHelper(activityApplication)
        moHelper = CoreViewModel(activityApplication)

        // postValue lets this be called from any thread; the value reaches observers later on the
        // main thread.
        loading.postValue(true)

        // getConstaL3Value() must return non-null, or !! throws here, before the request exists
        // and outside onError.
        disposable.add(
                this.apiServices.getOfferMccm(
                        CryptoConfig.getVersionName(mActivity.applicationContext),
                        this.prefs.getConstaL3Value()!!
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<BaseApiResponse>() {
                            override fun onSuccess(t: BaseApiResponse) {
                                // observeOn puts this on the main thread, so setValue can be used
                                // directly.
                                loading.value = false
                                error.value = false
                                // Only status 200 with non-empty data is decoded; for example a
                                // 204 or empty data leaves responseSureprize unchanged and error
                                // false.
                                if (t.status_code == 200 && t.data.isNotEmpty() && t.data != null) {
                                    responseSureprize.value = Gson().fromJson(CryptoTool.decrypt(t.data), SureprizeResponse::class.java)
                                } else {
                                    loading.postValue(false)
                                    error.postValue(false)
                                }
                            }

                            override fun onError(e: Throwable) {
                                // The flags are set before any parsing, so a missing response or
                                // body, non-JSON text or a missing key only skips the two logging
                                // calls.
                                try {
                                    e.printStackTrace()
                                    loading.value = false
                                    this@SurepriseViewModel.error.value = true
                                    throwable.value = e
                                    if (e is HttpException) {
                                        val error = e
                                        // string() reads the whole error body and consumes it; it
                                        // cannot be read a second time.
                                        val body = error.response()!!.errorBody()!!
                                        val message = body.string()
                                        val jsonObject = JSONObject(message)

                                        // The last argument joins the status code and error
                                        // message fields of the error JSON with a pipe, for
                                        // example "500|Server busy".
                                        firebaseHelper.logErrorEvent(
                                                FirebaseEventNames.getSureprizeEventName(),
                                                mActivity,
                                                FirebaseEventNames.getErrorEventName(),
                                                mActivity.getString(R.string.error),
                                                error.message(),
                                                jsonObject.getString(mActivity.getString(R.string.status_code)) + "|" + jsonObject.getString(mActivity.getString(R.string.error_message))
                                        )
                                        // Logs the HTTP code and reason phrase, for example "404
                                        // Not Found".
                                        moHelper.logError(mActivity, "Sureprize", "GetOfferMCCM", "${error.code()} ${error.message()}")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        })
        )

    }

}
