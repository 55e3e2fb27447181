/*
 * Fetches highlight banners and deep links from HighlightsApiService on an RxJava io thread,
 * decrypts each response's data with CryptoTool, parses it with Gson and publishes results and
 * status through LiveData fields that the UI observes. Each request is a Single whose observer
 * goes into one CompositeDisposable, and onCleared clears it so pending callbacks stop once the
 * ViewModel is gone. Banner failures are sorted by exception type into a message, a throwable, an
 * unauthorized flag and a Firebase error report. Deep link failures only set flags.
 * refreshAllBanners raises the banner loading flag before delegating to getAllBanners.
 */
package com.dortedex.net.ui.highlights.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import highlightmodels.BannersResponse
import highlightmodels.DeepLinkResponse
import com.dortedex.net.R
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.gson.Gson
import utils.AppUtils
import helpers.FirebaseEvents
import io.reactivex.observers.DisposableSingleObserver
import com.dortedex.net.helper.FirebaseHelper
import network.ApiResponseBody
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.HttpException
import di.DaggerAppComponent
import module.AppModule
import highlights.HighlightsApiService

class HighlightsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Filled in by the Dagger component in init. Both prefs and apiServices must be set before any
     * request method runs, or lateinit access throws.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiServices: HighlightsApiService
    private val activityApplication = application
    /**
     * Holds every request subscription so that onCleared can dispose of them together.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read by init to decide whether Dagger injection runs.
     */
    private var injected = false

    /**
     * Assigned at the start of each getAllBanners call, before the request is subscribed, so
     * onError always finds it set when reporting a banner failure.
     */
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * Every LiveData here is created on first access and written with postValue, so callbacks on
     * any thread reach observers on the main thread.
     */
    val allBannersResponse: MutableLiveData<BannersResponse> by lazy {
        MutableLiveData<BannersResponse>()
    }
    val loadAllBannersError: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val loadingAllBanners: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val throwableError: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    /**
     * Set to true only when a banner request fails with HTTP 401. Nothing in this class resets it
     * to false.
     */
    val isUnauthorized: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val messageAllBanners: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val deepLinksResponse: MutableLiveData<DeepLinkResponse> by lazy {
        MutableLiveData<DeepLinkResponse>()
    }
    val loadDeepLinksError: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val loadingDeepLinks: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Builds the Dagger graph with an AppModule wrapping the Application and injects prefs and
     * apiServices into this instance.
     */
    init {
        if (!injected) {
            DaggerAppComponent.builder()
                    .appModule(AppModule(getApplication()))
                    .build()
                    .inject(this)
        }
    }

    /**
     * Sets injected only after the primary constructor, including its init block, has already run.
     */
    constructor(application: Application, mockTest: Boolean = true) : this(application) {
        injected = true
    }

    fun getAllBanners(
            activity: Activity,
            content: String,
            lat: String,
            long: String
    ) {
        // A new helper is created on each call and replaces the previous one.
        firebaseHelper = FirebaseHelper(activityApplication)
        // The result of prefs.getConstaL3Value() is asserted non-null with !!, so a null value
        // throws before the request is built.
        disposable.add(apiServices.getBanners(
                content,
                prefs.getConstaL3Value()!!,
                AppUtils.getDeviceId(activity.applicationContext),
                lat,
                long
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        // Any exception inside this handler, such as a non-JSON error body, a
                        // missing key or a null response, falls to the catch below.
                        try {
                            Log.d("ERROR BANNER : ",e.toString())
                            loadingAllBanners.postValue(false)
                            loadAllBannersError.postValue(true)
                            throwableError.postValue(e)
                            // Order matters here: SocketTimeoutException is a subclass of
                            // IOException, so it must be tested first or timeouts would be
                            // reported as Error Connection.
                            if (e is HttpException) {
                                // The error body is read once. Its JSON supplies both the user
                                // message and the Firebase label. For example, status_code 401
                                // with error_message Invalid token gives the label 401|Invalid
                                // token.
                                val responseBody = e.response()!!.errorBody()!!.string()
                                val jsonObject = JSONObject(responseBody)
                                messageAllBanners.postValue(jsonObject.getString("error_message"))
                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) isUnauthorized.postValue(true)
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity,
                                        FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error),
                                        e.message(),
                                        jsonObject.getString("status_code") + "|" + jsonObject.getString("error_message")
                                )
                            } else if (e is SocketTimeoutException) {
                                messageAllBanners.postValue("TimeOut")
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity,
                                        FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error), "TimeOut", ""
                                )
                            } else if (e is IOException) {
                                messageAllBanners.postValue("Error Connection")
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity, FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error), "Error Connection", ""
                                )
                            } else {
                                // e.message may be null. The Firebase text prepends an empty
                                // string, so a null message is sent as the text null.
                                messageAllBanners.postValue(e.message)
                                firebaseHelper.sendError(
                                        FirebaseEvents.getErrorCategory(),
                                        activity, FirebaseEvents.getErrorAction(),
                                        activity.getString(R.string.error), "" + e.message, ""
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Only the message is set here. Flags and the throwable posted before
                            // the failure keep their values.
                            messageAllBanners.postValue("Error")
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        loadingAllBanners.postValue(false)
                        loadAllBannersError.postValue(false)

                        // An empty data string still clears the loading and error flags but posts
                        // no banners, so allBannersResponse keeps its previous value.
                        if (t.data.isNotEmpty()) {
                            // The payload arrives encrypted and is decrypted before parsing
                            val decrypted = CryptoTool.decrypt(t.data)
                            Log.i("all banner", "list All Banner : $decrypted")
                            val respBanner =
                                    Gson().fromJson(
                                            decrypted,
                                            BannersResponse::class.java
                                    )
                            allBannersResponse.postValue(respBanner)
                        }
                    }
                })
        )

    }

    fun getDeepLinks(
            content: String,
            token: String,
            versionName: String,
            lat: String,
            long: String,
            idBanner: String
    ) {

        disposable.add(apiServices.getDeepLinks(
                content,
                token,
                versionName,
                lat,
                long,
                idBanner
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Unlike the banner path, a failure here produces no message, no throwable and
                    // no Firebase report. It only logs and sets the two flags.
                    override fun onError(e: Throwable) {
                        Log.d("CHECKDEEPLINK : ",e.toString())
                        e.printStackTrace()
                        loadingDeepLinks.postValue(false)
                        loadDeepLinksError.postValue(true)
                    }

                    // Clears the error flag first, then posts the parsed response, then clears the
                    // loading flag. Observers of loadingDeepLinks therefore see false only after
                    // the response has been posted.
                    override fun onSuccess(t: ApiResponseBody) {
                        loadDeepLinksError.postValue(false)
                        val respDeeplink = Gson().fromJson(CryptoTool.decrypt(t.data), DeepLinkResponse::class.java)
                        deepLinksResponse.postValue(respDeeplink)
                        loadingDeepLinks.postValue(false)
                        Log.d("CHECKDEEPLINK : ",respDeeplink.toString())
                    }
                })
        )

    }

    /**
     * Posts loading true before the request starts. Either callback of getAllBanners later posts
     * it back to false.
     */
    fun refreshAllBanners(
            activity: Activity,
            content: String,
            lat: String,
            long: String
    ) {
        loadingAllBanners.postValue(true)
        getAllBanners(activity, content, lat, long)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes of the current subscriptions but leaves the container usable, unlike
        // dispose.
        disposable.clear()
    }

}
